package app.di;

import com.google.android.gms.internal.cast.b8_2;

import app.component.ComponentMarker;
import app.context.ModuleContext;
import app.generated.SelfInjector;
import app.provider.Provider;
import app.provider.ProviderCache;
import app.registry.ModuleRegistry;

/**
 * Root component holding one Provider per binding; ApplicationProvider and ChannelPageFactory read
 * these fields directly.
 */
public final class ApplicationComponent
        implements FavoriteVideoItem,
        ModuleRegistry,
        ComponentMarker,
        SelfInjector {
    public final ApplicationComponent selfReference = this;
    /**
     * Assigned first; ApplicationProvider reads appModule.context for the view models that take a
     * Context.
     */
    public final ModuleContext appModule;
    /**
     * Several names differ from the type readers cast to: tokenStore is read as AuthRepository,
     * playerSettings as CacheManager, playbackCache as PlaybackEventListener, playbackEngine as
     * MetricsCollector, downloadQueue as CacheCleanupPolicy. Go by the casts.
     */
    public final Provider cacheStorage;
    public final Provider providerD;
    public final Provider expiryPolicy;
    public final Provider providerF;
    public final Provider firebaseAuth;
    public final Provider providerH;
    public final Provider tokenStore;
    public final Provider providerJ;
    public final Provider providerK;
    public final Provider providerL;
    public final Provider providerM;
    public final Provider providerN;
    public final Provider providerO;
    public final Provider providerP;
    public final Provider meRefreshTelemetry;
    public final Provider providerR;
    public final Provider providerS;
    public final Provider providerT;
    public final Provider providerU;
    public final Provider playbackCache;
    public final Provider providerW;
    public final Provider providerX;
    public final Provider providerY;
    public final Provider providerZ;
    public final Provider providerAa;
    public final Provider providerAb;
    public final Provider providerAc;
    public final Provider contentService;
    public final Provider providerAe;
    public final Provider playerRepository;
    public final Provider downloadQueue;
    public final Provider providerAh;
    public final Provider providerAi;
    public final Provider providerAj;
    public final Provider providerAk;
    public final Provider channelVideoCacheDao;
    public final Provider providerAm;
    public final Provider accountService;
    public final Provider providerAo;
    public final Provider providerAp;
    public final Provider localAccountDataWiper;
    public final Provider accountRepository;
    public final Provider accountUpdateRepository;
    public final Provider providerAt;
    public final Provider providerAu;
    public final Provider providerAv;
    public final Provider providerAw;
    public final Provider syncManager;
    public final Provider subscriptionRepository;
    public final Provider providerAz;
    public final Provider providerBa;
    public final Provider providerBb;
    public final Provider providerBc;
    public final Provider providerBd;
    public final Provider playlistDetailRepository;
    public final Provider favoritesRepository;
    public final Provider meFeedRepository;
    public final Provider providerBh;
    public final Provider providerBi;
    public final Provider providerBj;
    public final Provider providerBk;
    public final Provider providerBl;
    public final Provider providerBm;
    public final Provider providerBn;
    public final Provider filterManager;
    public final Provider extractionRateLimiter;
    public final Provider providerBq;
    public final Provider syntheticDashMpdRegistry;
    public final Provider providerBs;
    public final Provider providerBt;
    public final Provider providerBu;
    public final Provider providerBv;
    public final Provider streamPrefetchService;
    public final Provider providerBx;
    public final Provider providerBy;
    public final Provider providerBz;
    public final Provider playerSettings;
    public final Provider providerCa;
    public final Provider mySubmissionsRepository;
    public final Provider providerCc;
    public final Provider streamRequestTelemetry;
    public final Provider providerCe;
    public final Provider providerCf;
    public final Provider providerCg;
    public final Provider providerCh;
    public final Provider providerCi;
    public final Provider providerCj;
    public final Provider channelDetailRepository;
    public final Provider providerCl;
    public final Provider dubAudioEnumerator;
    public final Provider providerCn;
    public final Provider providerCo;
    public final Provider dubAudioResolver;
    public final Provider providerCq;
    public final Provider providerCr;
    public final Provider youTubeAuthManager;
    public final Provider providerCt;
    public final Provider youTubeImportRemoteSource;
    public final Provider providerCv;
    public final Provider youTubeImportRepository;
    public final Provider playbackEngine;
    public final Provider extractorClient;
    public final Provider providerCz;
    public final Provider reportRepository;
    public final Provider providerDb;
    public final Provider youTubeSearchRepository;

    /**
     * Indices 0 to 105 are each used exactly once across the 106 providers. 103 go through b8_2.x,
     * and 0, 4 and 32 go through SwitchingProvider2. For example, cacheStorage is 1, expiryPolicy
     * 2, providerD 3 and providerAh 4.
     */
    public ApplicationComponent(ModuleContext moduleContext) {
        this.appModule = moduleContext;
        // this is handed out before the fields below are assigned, so a get() made before the
        // constructor returns can see null fields.
        Provider provider = b8_2.x(this, 1);
        this.cacheStorage = provider;
        provider = b8_2.x(this, 3);
        this.providerD = provider;
        // Assignment order is not index order (1, 3, 2 here); the index argument, not the line
        // position, is the only thing telling these calls apart.
        provider = b8_2.x(this, 2);
        this.expiryPolicy = provider;
        // Id 0 is never passed to b8_2.x; it goes to SwitchingProvider2 and is wrapped by
        // ProviderCache.of instead.
        SwitchingProvider2 switchingProvider2 = new SwitchingProvider2(this, 0);
        this.providerF = ProviderCache.of(switchingProvider2);
        provider = b8_2.x(this, 12);
        this.firebaseAuth = provider;
        provider = b8_2.x(this, 11);
        this.providerH = provider;
        provider = b8_2.x(this, 14);
        this.tokenStore = provider;
        provider = b8_2.x(this, 15);
        this.providerJ = provider;
        provider = b8_2.x(this, 13);
        this.providerK = provider;
        provider = b8_2.x(this, 10);
        this.providerL = provider;
        provider = b8_2.x(this, 9);
        this.providerM = provider;
        provider = b8_2.x(this, 16);
        this.providerN = provider;
        provider = b8_2.x(this, 19);
        this.providerO = provider;
        provider = b8_2.x(this, 18);
        this.providerP = provider;
        provider = b8_2.x(this, 20);
        this.meRefreshTelemetry = provider;
        provider = b8_2.x(this, 17);
        this.providerR = provider;
        provider = b8_2.x(this, 8);
        this.providerS = provider;
        provider = b8_2.x(this, 21);
        this.providerT = provider;
        provider = b8_2.x(this, 23);
        this.providerU = provider;
        provider = b8_2.x(this, 22);
        this.playbackCache = provider;
        provider = b8_2.x(this, 24);
        this.providerW = provider;
        provider = b8_2.x(this, 25);
        this.providerX = provider;
        provider = b8_2.x(this, 26);
        this.providerY = provider;
        provider = b8_2.x(this, 7);
        this.providerZ = provider;
        provider = b8_2.x(this, 30);
        this.providerAa = provider;
        provider = b8_2.x(this, 29);
        this.providerAb = provider;
        provider = b8_2.x(this, 28);
        this.providerAc = provider;
        provider = b8_2.x(this, 27);
        this.contentService = provider;
        provider = b8_2.x(this, 6);
        this.providerAe = provider;
        provider = b8_2.x(this, 5);
        this.playerRepository = provider;
        provider = b8_2.x(this, 31);
        this.downloadQueue = provider;
        // Id 4 takes the same SwitchingProvider2 path as id 0.
        switchingProvider2 = new SwitchingProvider2(this, 4);
        this.providerAh = ProviderCache.of(switchingProvider2);
        provider = b8_2.x(this, 35);
        this.providerAi = provider;
        provider = b8_2.x(this, 36);
        this.providerAj = provider;
        provider = b8_2.x(this, 37);
        this.providerAk = provider;
        provider = b8_2.x(this, 38);
        this.channelVideoCacheDao = provider;
        provider = b8_2.x(this, 39);
        this.providerAm = provider;
        provider = b8_2.x(this, 41);
        this.accountService = provider;
        provider = b8_2.x(this, 43);
        this.providerAo = provider;
        provider = b8_2.x(this, 44);
        this.providerAp = provider;
        provider = b8_2.x(this, 42);
        this.localAccountDataWiper = provider;
        provider = b8_2.x(this, 40);
        this.accountRepository = provider;
        provider = b8_2.x(this, 46);
        this.accountUpdateRepository = provider;
        provider = b8_2.x(this, 47);
        this.providerAt = provider;
        provider = b8_2.x(this, 48);
        this.providerAu = provider;
        provider = b8_2.x(this, 49);
        this.providerAv = provider;
        provider = b8_2.x(this, 50);
        this.providerAw = provider;
        provider = b8_2.x(this, 45);
        this.syncManager = provider;
        provider = b8_2.x(this, 34);
        this.subscriptionRepository = provider;
        provider = b8_2.x(this, 51);
        this.providerAz = provider;
        provider = b8_2.x(this, 52);
        this.providerBa = provider;
        provider = b8_2.x(this, 53);
        this.providerBb = provider;
        provider = b8_2.x(this, 56);
        this.providerBc = provider;
        provider = b8_2.x(this, 55);
        this.providerBd = provider;
        provider = b8_2.x(this, 54);
        this.playlistDetailRepository = provider;
        provider = b8_2.x(this, 57);
        this.favoritesRepository = provider;
        provider = b8_2.x(this, 33);
        this.meFeedRepository = provider;
        // Id 32 is the third and last SwitchingProvider2 id; 33 and 34 above belong to
        // meFeedRepository and subscriptionRepository.
        switchingProvider2 = new SwitchingProvider2(this, 32);
        this.providerBh = ProviderCache.of(switchingProvider2);
        provider = b8_2.x(this, 59);
        this.providerBi = provider;
        provider = b8_2.x(this, 58);
        this.providerBj = provider;
        provider = b8_2.x(this, 60);
        this.providerBk = provider;
        provider = b8_2.x(this, 61);
        this.providerBl = provider;
        provider = b8_2.x(this, 62);
        this.providerBm = provider;
        provider = b8_2.x(this, 64);
        this.providerBn = provider;
        provider = b8_2.x(this, 63);
        this.filterManager = provider;
        provider = b8_2.x(this, 66);
        this.extractionRateLimiter = provider;
        provider = b8_2.x(this, 67);
        this.providerBq = provider;
        provider = b8_2.x(this, 68);
        this.syntheticDashMpdRegistry = provider;
        provider = b8_2.x(this, 70);
        this.providerBs = provider;
        provider = b8_2.x(this, 72);
        this.providerBt = provider;
        provider = b8_2.x(this, 71);
        this.providerBu = provider;
        provider = b8_2.x(this, 69);
        this.providerBv = provider;
        provider = b8_2.x(this, 65);
        this.streamPrefetchService = provider;
        provider = b8_2.x(this, 73);
        this.providerBx = provider;
        provider = b8_2.x(this, 74);
        this.providerBy = provider;
        provider = b8_2.x(this, 75);
        this.providerBz = provider;
        provider = b8_2.x(this, 76);
        this.playerSettings = provider;
        provider = b8_2.x(this, 78);
        this.providerCa = provider;
        provider = b8_2.x(this, 77);
        this.mySubmissionsRepository = provider;
        provider = b8_2.x(this, 79);
        this.providerCc = provider;
        provider = b8_2.x(this, 80);
        this.streamRequestTelemetry = provider;
        provider = b8_2.x(this, 81);
        this.providerCe = provider;
        provider = b8_2.x(this, 82);
        this.providerCf = provider;
        provider = b8_2.x(this, 83);
        this.providerCg = provider;
        provider = b8_2.x(this, 84);
        this.providerCh = provider;
        provider = b8_2.x(this, 85);
        this.providerCi = provider;
        provider = b8_2.x(this, 86);
        this.providerCj = provider;
        provider = b8_2.x(this, 88);
        this.channelDetailRepository = provider;
        provider = b8_2.x(this, 87);
        this.providerCl = provider;
        provider = b8_2.x(this, 89);
        this.dubAudioEnumerator = provider;
        provider = b8_2.x(this, 91);
        this.providerCn = provider;
        provider = b8_2.x(this, 92);
        this.providerCo = provider;
        provider = b8_2.x(this, 90);
        this.dubAudioResolver = provider;
        provider = b8_2.x(this, 94);
        this.providerCq = provider;
        provider = b8_2.x(this, 93);
        this.providerCr = provider;
        provider = b8_2.x(this, 95);
        this.youTubeAuthManager = provider;
        provider = b8_2.x(this, 97);
        this.providerCt = provider;
        provider = b8_2.x(this, 96);
        this.youTubeImportRemoteSource = provider;
        provider = b8_2.x(this, 99);
        this.providerCv = provider;
        provider = b8_2.x(this, 98);
        this.youTubeImportRepository = provider;
        provider = b8_2.x(this, 100);
        this.playbackEngine = provider;
        provider = b8_2.x(this, 101);
        this.extractorClient = provider;
        provider = b8_2.x(this, 103);
        this.providerCz = provider;
        provider = b8_2.x(this, 102);
        this.reportRepository = provider;
        // The highest index, 105, is providerDb; youTubeSearchRepository takes 104 on the last
        // line.
        provider = b8_2.x(this, 105);
        this.providerDb = provider;
        provider = b8_2.x(this, 104);
        this.youTubeSearchRepository = provider;
    }
}
