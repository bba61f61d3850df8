/*
 * Serves as the Parcelable creator for many types at once: the kind fixed at construction selects
 * which type createFromParcel builds and which array type newArray returns. The two
 * createFromParcel overloads share one mapping, and the single-argument form passes a null class
 * loader, which readParcelable treats as the default loader. All three switches must keep the same
 * kind numbers, or newArray would return arrays whose element type differs from the objects read.
 * Any unlisted kind maps to FallbackItem.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.i3_2;
import androidx.appcompat.widget.u2_2;
import androidx.fragment.app.l0_2;
import androidx.recyclerview.widget.v1;

import callback.CallbackState;
import callback.FavoriteVideoCallback;

import download.DownloadState;

import fallback.FallbackItem;

import favorites.FavoriteVideoItem;

import loading.LoadResult;

import media.MediaItemHolder;

import navigation.NavItem;
import navigation.NavState;

import player.PlayerState;

import profile.MeItem;

import share.ShareInfo;
import share.ShareItem;

import stream.StreamItem;

import support.SupportState;

import thumbnail.ThumbnailItem;

import ui.UiState;

// Creates the parcelable type selected by kind.
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Fixed per instance, so each parcelable type needs its own creator instance.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            case 0:
                // Kind 0 requires the nested state to be null and returns the shared
                // SavedPlaylistItem.EMPTY instead of a new object. Any non-null nested value
                // raises IllegalStateException.
                if (parcel.readParcelable(classLoader) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return SavedPlaylistItem.EMPTY;
            case 1:
                return new SupportState(parcel, classLoader);
            case 2:
                return new u2_2(parcel, classLoader);
            case 3:
                return new i3_2(parcel, classLoader);
            case 4:
                return new l0_2(parcel, classLoader);
            case 5:
                return new v1(parcel, classLoader);
            case 6:
                // The constructor reads its own part first. Parcel values are read in sequence, so
                // id, position and nestedState must follow in exactly the order they were written.
                UiState uiState = new UiState(parcel, classLoader);
                uiState.id = parcel.readInt();
                uiState.position = parcel.readInt();
                uiState.nestedState = parcel.readParcelable(classLoader);
                return uiState;
            case 7:
                return new ThumbnailItem(parcel, classLoader);
            case 8:
                return new StreamItem(parcel, classLoader);
            case 9:
                return new FavoriteVideoItem(parcel, classLoader);
            case 10:
                return new PlayerState(parcel, classLoader);
            case 11:
                return new MediaItemHolder(parcel, classLoader);
            case 12:
                // MeItem is built from the parcel alone, without a class loader, in both
                // overloads.
                return new MeItem(parcel);
            case 13:
                return new CallbackState(parcel, classLoader);
            case 14:
                return new FavoriteVideoCallback(parcel, classLoader);
            case 15:
                return new NavState(parcel, classLoader);
            case 16:
                return new NavItem(parcel, classLoader);
            case 17:
                return new ShareItem(parcel, classLoader);
            case 18:
                return new ShareInfo(parcel, classLoader);
            case 19:
                return new LoadResult(parcel, classLoader);
            case 20:
                return new DownloadState(parcel, classLoader);
            default:
                // Every kind outside 0 to 20, including negative ones, is read as FallbackItem.
                return new FallbackItem(parcel, classLoader);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                // Kind 0 still gets a typed array, although reading returns the one EMPTY instance
                // or throws.
                return new SavedPlaylistItem[size];
            case 1:
                return new SupportState[size];
            case 2:
                return new u2_2[size];
            case 3:
                return new i3_2[size];
            case 4:
                return new l0_2[size];
            case 5:
                return new v1[size];
            case 6:
                return new UiState[size];
            case 7:
                return new ThumbnailItem[size];
            case 8:
                return new StreamItem[size];
            case 9:
                return new FavoriteVideoItem[size];
            case 10:
                return new PlayerState[size];
            case 11:
                return new MediaItemHolder[size];
            case 12:
                return new MeItem[size];
            case 13:
                return new CallbackState[size];
            case 14:
                return new FavoriteVideoCallback[size];
            case 15:
                return new NavState[size];
            case 16:
                return new NavItem[size];
            case 17:
                return new ShareItem[size];
            case 18:
                return new ShareInfo[size];
            case 19:
                return new LoadResult[size];
            case 20:
                return new DownloadState[size];
            default:
                return new FallbackItem[size];
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                // Same check as the class-loader overload; with a null loader, readParcelable uses
                // the default class loader for any nested value.
                if (parcel.readParcelable(null) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return SavedPlaylistItem.EMPTY;
            case 1:
                return new SupportState(parcel, null);
            case 2:
                return new u2_2(parcel, null);
            case 3:
                return new i3_2(parcel, null);
            case 4:
                return new l0_2(parcel, null);
            case 5:
                return new v1(parcel, null);
            case 6:
                // Reads id, position and nestedState after the constructor, in the same order as
                // the class-loader overload.
                UiState uiState = new UiState(parcel, null);
                uiState.id = parcel.readInt();
                uiState.position = parcel.readInt();
                uiState.nestedState = parcel.readParcelable(null);
                return uiState;
            case 7:
                return new ThumbnailItem(parcel, null);
            case 8:
                return new StreamItem(parcel, null);
            case 9:
                return new FavoriteVideoItem(parcel, null);
            case 10:
                return new PlayerState(parcel, null);
            case 11:
                return new MediaItemHolder(parcel, null);
            case 12:
                return new MeItem(parcel);
            case 13:
                return new CallbackState(parcel, null);
            case 14:
                return new FavoriteVideoCallback(parcel, null);
            case 15:
                return new NavState(parcel, null);
            case 16:
                return new NavItem(parcel, null);
            case 17:
                return new ShareItem(parcel, null);
            case 18:
                return new ShareInfo(parcel, null);
            case 19:
                return new LoadResult(parcel, null);
            case 20:
                return new DownloadState(parcel, null);
            default:
                // Unlisted kinds map to FallbackItem here as well.
                return new FallbackItem(parcel, null);
        }
    }
}
