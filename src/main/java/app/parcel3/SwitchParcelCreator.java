/*
 * Rebuilds one of thirty object kinds from an Android Parcel, chosen by the int given to the
 * constructor; selectors 0 to 28 each have their own branch, and every other value falls to the
 * AuthProfileRequest branch. Most branches run the same loop. They take an end position from
 * SafeParcelReader.B and read tagged entries until the parcel's data position reaches it. The low
 * 16 bits of each entry pick a field, and numbers a branch does not handle go to
 * SafeParcelReader.A. Then SafeParcelReader.l is called with that end position before the object
 * is built. Kinds 13 and 14 skip this loop. newArray switches on the same selector, so its element
 * class matches the class createFromParcel builds for that selector.
 */
package app.parcel3;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Network;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.internal.firebase_auth_api.c1_2;
import com.google.android.gms.internal.firebase_auth_api.d1_2;

import java.util.ArrayList;

import app.auth.AuthCodeRequest;
import app.auth.AuthIdRequest;
import app.auth.AuthKeyRequest;
import app.auth.AuthLinkRequest;
import app.auth.AuthPairRequest;
import app.auth.AuthProfileRequest;
import app.auth.AuthSessionRequest;
import app.auth.AuthSettings;
import app.auth.AuthTimedRequest;
import app.auth.AuthTripleRequest;
import app.common.FeatureInfo;
import app.common.PendingResult;
import app.device.DeviceCapabilities;
import app.device.DeviceLabel;
import app.device.DeviceStatusInfo;
import app.icons.IconImage;
import app.media.ActionEntry;
import app.media.DimensionSpec;
import app.media.MediaOptions;
import app.media.NotificationSettings;
import app.model.EntryPayload;
import app.resolve.ResolveResponse;
import app.result.IntentResult;
import app.result.ResolutionResult;
import app.result.StringListResult;
import app.state.ParcelEntry;
import app.ui.adapters.LevelOption;
import app.ui.adapters.SessionOptions;
import app.ui.adapters.ToggleOption;
import app.view.SavedViewState;
import u2.SafeParcelReader;

/**
 * Each instance serves exactly one kind for its whole life, because the selector is final and both
 * interface methods switch on it. For example, an instance built with 7 always yields
 * DimensionSpec objects and DimensionSpec arrays.
 */
public final class SwitchParcelCreator implements Parcelable.Creator {

    // Selects which parcelable type this creator builds.
    public final int type;

    /**
     * The value is not range-checked. Any int outside 0 to 28, including negatives such as -1 or
     * large values such as 42, is sent to the default branch of both methods and so produces
     * AuthProfileRequest objects.
     */
    public SwitchParcelCreator(int i)  {
        this.type = i;
    }

    /**
     * The return type is Object, so callers must cast to the class tied to this instance's
     * selector. A wrong cast fails with ClassCastException at the caller, not here.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Each branch declares its own locals inside braces, so names such as parcelSize and
        // offset can repeat across branches without clashing.
        switch (this.type) {
            case 0 :  {
                // The value from B is used only as an absolute position. The loop compares it with
                // parcel.dataPosition(), not with a remaining count, and the same value is handed
                // to l once the loop ends.
                int parcelSize = SafeParcelReader.B(parcel);
                String title = null;
                String message = null;
                // If the data position already equals or passes the bound, no entry is read and
                // ContentLoading gets two nulls. If a field number appears twice, the later
                // assignment overwrites the earlier one, so the last occurrence wins.
                while (parcel.dataPosition() < parcelSize) {
                    // The full int is kept in offset because every reader call below receives it
                    // along with the parcel, not just the field number derived from it.
                    int offset = parcel.readInt();
                    // Casting to char keeps only the low 16 bits. For example, an int of
                    // 0x00100003 gives field 3 and sends the entry to the else branch. The upper
                    // half never affects which field is chosen.
                    char param = (char) offset;
                    if (param == 2) {
                        title = SafeParcelReader.g(parcel, offset);
                    } else if (param != 3) {
                        // Any number other than 2 or 3, including 0, 1 and anything above 3, is
                        // passed to A and the loop goes on. An unexpected entry is therefore not
                        // treated as an error here.
                        SafeParcelReader.A(parcel, offset);
                    } else {
                        message = SafeParcelReader.g(parcel, offset);
                    }
                }
                // This call must come after the loop and receive the same bound taken from B at
                // the start. Moving the constructor call above it would build the object before
                // that step runs.
                SafeParcelReader.l(parcel, parcelSize);
                // Field 2 becomes the first argument and field 3 the second. Either stays null if
                // its entry was absent or if the loop never ran.
                return new ContentLoading(title, message);
            }
            case 1 :  {
                // The three int fields default to 0. A TabUiState read from a parcel that lacks
                // fields 2 to 4 therefore equals one whose writer stored zeros.
                int parcelSize = SafeParcelReader.B(parcel);
                int position = 0;
                int image = 0;
                int description = 0;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    char param = (char) offset;
                    if (param == 2) {
                        position = SafeParcelReader.u(parcel, offset);
                    } else if (param == 3) {
                        image = SafeParcelReader.u(parcel, offset);
                    } else if (param != 4) {
                        SafeParcelReader.A(parcel, offset);
                    } else {
                        description = SafeParcelReader.u(parcel, offset);
                    }
                }
                // The bound check happens once, after all entries are consumed, never per entry.
                SafeParcelReader.l(parcel, parcelSize);
                // The arguments follow field numbers 2, 3 and 4 in order.
                return new TabUiState(position, image, description);
            }
            case 2 :  {
                // This branch reads the largest mix of field types. Strings come through g, ints
                // through u, a list through j, a byte array through c, a boolean through q, two
                // nested parcelables through f, and boxed Integer and Boolean values through v and
                // r.
                int parcelSize = SafeParcelReader.B(parcel);
                String object = null;
                String id = null;
                String title = null;
                String name = null;
                String modelName = null;
                ArrayList uris = null;
                String serviceVersion = null;
                String deviceVersion = null;
                String description = null;
                byte[] image = null;
                String iconVer = null;
                DeviceCapabilities resolution = null;
                // These two stay null, not 0 or false, when fields 19 and 20 are missing, because
                // their locals are boxed types assigned straight from v and r.
                Integer statusInt = null;
                Boolean specialRmc = null;
                Network network = null;
                int captivePortal = 0;
                int serviceInstanceId = 0;
                int statustext = 0;
                boolean standAlone = false;
                // Unlike the other ints here, which start at 0, field 10 starts at -1. A parcel
                // without field 10 thus gives -1, while one that stored 0 gives 0.
                int class_id = -1;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    // These cases end in continue, not break. Inside the enclosing while loop both
                    // lead straight to the next position check, so this switch behaves like the
                    // break-based ones in later branches.
                    switch ((char) offset) {
                        case 2:
                            object = SafeParcelReader.g(parcel, offset);
                            continue;
                        case 3:
                            id = SafeParcelReader.g(parcel, offset);
                            continue;
                        case 4:
                            title = SafeParcelReader.g(parcel, offset);
                            continue;
                        case 5:
                            name = SafeParcelReader.g(parcel, offset);
                            continue;
                        case 6:
                            modelName = SafeParcelReader.g(parcel, offset);
                            continue;
                        case 7:
                            captivePortal = SafeParcelReader.u(parcel, offset);
                            continue;
                        case 8:
                            // Field 8 is read as an ArrayList whose elements are produced by
                            // IconImage.CREATOR. The raw ArrayList type means no element type
                            // check happens at this point.
                            uris = SafeParcelReader.j(parcel, offset, IconImage.CREATOR);
                            continue;
                        case 9:
                            serviceInstanceId = SafeParcelReader.u(parcel, offset);
                            continue;
                        case 10:
                            class_id = SafeParcelReader.u(parcel, offset);
                            continue;
                        case 11:
                            serviceVersion = SafeParcelReader.g(parcel, offset);
                            continue;
                        case 12:
                            deviceVersion = SafeParcelReader.g(parcel, offset);
                            continue;
                        case 13:
                            statustext = SafeParcelReader.u(parcel, offset);
                            continue;
                        case 14:
                            description = SafeParcelReader.g(parcel, offset);
                            continue;
                        case 15:
                            // Field 15 lands in a byte array. It stays null, not empty, when the
                            // field is absent.
                            image = SafeParcelReader.c(parcel, offset);
                            continue;
                        case 16:
                            iconVer = SafeParcelReader.g(parcel, offset);
                            continue;
                        case 17:
                            standAlone = SafeParcelReader.q(parcel, offset);
                            continue;
                        case 18:
                            // The nested DeviceCapabilities object is built by whatever
                            // DeviceCapabilities.CREATOR is. The bytes under field 18 must follow
                            // that creator's layout, and the cast fails if it returns another
                            // type.
                            resolution = (DeviceCapabilities) SafeParcelReader.f(parcel, offset, DeviceCapabilities.CREATOR);
                            continue;
                        case 19:
                            statusInt = SafeParcelReader.v(parcel, offset);
                            continue;
                        case 20:
                            specialRmc = SafeParcelReader.r(parcel, offset);
                            continue;
                        case 21:
                            // Network is a framework Parcelable, so field 21 is rebuilt through
                            // the platform's own Network.CREATOR.
                            network = (Network) SafeParcelReader.f(parcel, offset, Network.CREATOR);
                            continue;
                        default:
                            SafeParcelReader.A(parcel, offset);
                            continue;
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                // The arguments follow ascending field numbers 2 to 21. So captivePortal, from
                // field 7, is the sixth argument and class_id, from field 10, is the ninth. A new
                // field needs a new case above and a new argument here in matching position.
                return new CastDevice(
                        object,
                        id,
                        title,
                        name,
                        modelName,
                        captivePortal,
                        uris,
                        serviceInstanceId,
                        class_id,
                        serviceVersion,
                        deviceVersion,
                        statustext,
                        description,
                        image,
                        iconVer,
                        standAlone,
                        resolution,
                        statusInt,
                        specialRmc,
                        network
                );
            }
            case 3 :  {
                // This kind has a single boolean under field 2. Every other number is passed to A,
                // and the result is false when field 2 is absent.
                int parcelSize = SafeParcelReader.B(parcel);
                boolean image = false;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    if ((char) offset != 2) {
                        SafeParcelReader.A(parcel, offset);
                    } else {
                        image = SafeParcelReader.q(parcel, offset);
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                return new ToggleOption(image);
            }
            case 4 :  {
                // This works like the branch above but with a single int under field 2, which
                // defaults to 0.
                int parcelSize = SafeParcelReader.B(parcel);
                int image = 0;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    if ((char) offset != 2) {
                        SafeParcelReader.A(parcel, offset);
                    } else {
                        image = SafeParcelReader.u(parcel, offset);
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                return new LevelOption(image);
            }
            case 5 :  {
                // This branch reads strings, string lists, several booleans, a double and four
                // nested parcelables. Locals start at null, false or 0.0, and those are the values
                // passed on for fields not present.
                int parcelSize = SafeParcelReader.B(parcel);
                String uiPosition = null;
                ArrayList headerList = null;
                boolean backgroundColour = false;
                LaunchSettings launchSettings = null;
                boolean navBarColour = false;
                MediaOptions mediaOptions = null;
                boolean itemColour = false;
                double itemImageColour = 0.0;
                boolean itemTextColour = false;
                boolean sideBarColour = false;
                boolean uiColour = false;
                ArrayList uiHeader = null;
                boolean uiId = false;
                boolean transparent = false;
                ToggleOption toggleOption = null;
                LevelOption levelOption = null;
                boolean scope = false;
                boolean storeAccessToken = false;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    // Despite its name, fileSize holds only the field number from the low 16 bits
                    // of offset.
                    char fileSize = (char) offset;
                    switch (fileSize) {
                        case 2:
                            uiPosition = SafeParcelReader.g(parcel, offset);
                            break;
                        case 3:
                            // Fields 3 and 13 both go through h into raw ArrayList locals. Which
                            // list lands in which constructor slot depends only on these case
                            // numbers.
                            headerList = SafeParcelReader.h(parcel, offset);
                            break;
                        case 4:
                            backgroundColour = SafeParcelReader.q(parcel, offset);
                            break;
                        case 5:
                            // LaunchSettings, MediaOptions, ToggleOption and LevelOption are each
                            // rebuilt by their own CREATOR. The last three are also the classes
                            // built by kinds 6, 3 and 4 of this creator.
                            launchSettings = (LaunchSettings) SafeParcelReader.f(parcel, offset, LaunchSettings.CREATOR);
                            break;
                        case 6:
                            navBarColour = SafeParcelReader.q(parcel, offset);
                            break;
                        case 7:
                            mediaOptions = (MediaOptions) SafeParcelReader.f(parcel, offset, MediaOptions.CREATOR);
                            break;
                        case 8:
                            itemColour = SafeParcelReader.q(parcel, offset);
                            break;
                        case 9:
                            // Field 9 is the only floating-point value in this kind, read through
                            // s into a double that defaults to 0.0.
                            itemImageColour = SafeParcelReader.s(parcel, offset);
                            break;
                        case 10:
                            itemTextColour = SafeParcelReader.q(parcel, offset);
                            break;
                        case 11:
                            sideBarColour = SafeParcelReader.q(parcel, offset);
                            break;
                        case 12:
                            uiColour = SafeParcelReader.q(parcel, offset);
                            break;
                        case 13:
                            uiHeader = SafeParcelReader.h(parcel, offset);
                            break;
                        case 14:
                            storeAccessToken = SafeParcelReader.q(parcel, offset);
                            break;
                        case 15:
                            SafeParcelReader.u(parcel, offset);
                            break;
                        case 16:
                            uiId = SafeParcelReader.q(parcel, offset);
                            break;
                        case 17:
                            toggleOption = (ToggleOption) SafeParcelReader.f(parcel, offset, ToggleOption.CREATOR);
                            break;
                        case 18:
                            levelOption = (LevelOption) SafeParcelReader.f(parcel, offset, LevelOption.CREATOR);
                            break;
                        case 19:
                            transparent = SafeParcelReader.q(parcel, offset);
                            break;
                        case 20:
                            scope = SafeParcelReader.q(parcel, offset);
                            break;
                        default:
                            SafeParcelReader.A(parcel, offset);
                            break;
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                // The arguments run in ascending field order: fields 2 through 14, then 16 through
                // 20. For example, storeAccessToken comes from field 14 and is the thirteenth
                // argument, placed between uiHeader from field 13 and uiId from field 16.
                return new SessionOptions(
                        uiPosition,
                        headerList,
                        backgroundColour,
                        launchSettings,
                        navBarColour,
                        mediaOptions,
                        itemColour,
                        itemImageColour,
                        itemTextColour,
                        sideBarColour,
                        uiColour,
                        uiHeader,
                        storeAccessToken,
                        uiId,
                        toggleOption,
                        levelOption,
                        transparent,
                        scope
                );
            }
            case 6 :  {
                // Field 4 is read through t into an IBinder. Field 5 holds a nested
                // NotificationSettings, which is the same class kind 9 builds.
                int parcelSize = SafeParcelReader.B(parcel);
                String str = null;
                String str2 = null;
                IBinder binder = null;
                NotificationSettings object4 = null;
                boolean boolen1 = false;
                boolean boolen2 = false;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    // Field numbers 2 to 7 map one-to-one onto the six constructor arguments in
                    // the same order.
                    switch ((char) offset) {
                        case 2:
                            str = SafeParcelReader.g(parcel, offset);
                            continue;
                        case 3:
                            str2 = SafeParcelReader.g(parcel, offset);
                            continue;
                        case 4:
                            binder = SafeParcelReader.t(parcel, offset);
                            continue;
                        case 5:
                            object4 = (NotificationSettings) SafeParcelReader.f(parcel, offset, NotificationSettings.CREATOR);
                            continue;
                        case 6:
                            boolen1 = SafeParcelReader.q(parcel, offset);
                            continue;
                        case 7:
                            boolen2 = SafeParcelReader.q(parcel, offset);
                            continue;
                        default:
                            SafeParcelReader.A(parcel, offset);
                            continue;
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                // The two booleans default to false and the binder and settings to null when their
                // fields are absent.
                return new MediaOptions(str, str2, binder, object4, boolen1, boolen2);
            }
            case 7 :  {
                // Three int fields numbered 2, 3 and 4 map in order onto DimensionSpec's three
                // arguments. Each defaults to 0.
                int parcelSize = SafeParcelReader.B(parcel);
                int number1 = 0;
                int number2 = 0;
                int number3 = 0;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    char param = (char) offset;
                    if (param == 2) {
                        number1 = SafeParcelReader.u(parcel, offset);
                    } else if (param == 3) {
                        number2 = SafeParcelReader.u(parcel, offset);
                    } else if (param != 4) {
                        SafeParcelReader.A(parcel, offset);
                    } else {
                        number3 = SafeParcelReader.u(parcel, offset);
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                return new DimensionSpec(number1, number2, number3);
            }
            case 8 :  {
                int parcelSize = SafeParcelReader.B(parcel);
                // This local named type hides the final field of the same name only inside this
                // block. The outer switch has already read this.type, so the choice of branch is
                // unaffected.
                String type = null;
                int versionCode = 0;
                String packageName = null;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    char param = (char) offset;
                    if (param == 2) {
                        type = SafeParcelReader.g(parcel, offset);
                    } else if (param == 3) {
                        versionCode = SafeParcelReader.u(parcel, offset);
                    } else if (param != 4) {
                        SafeParcelReader.A(parcel, offset);
                    } else {
                        packageName = SafeParcelReader.g(parcel, offset);
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                // Field 2 is a String, field 3 an int and field 4 a String, passed in that order.
                return new ActionEntry(type, versionCode, packageName);
            }
            case 9 :  {
                // This branch handles field numbers 2 through 35. Field 2 is a list through h,
                // field 3 an int array through d, field 4 a long through w, field 5 a String,
                // fields 6 to 32 ints through u, field 33 a binder through t, and fields 34 and 35
                // booleans through q.
                int parcelSize = SafeParcelReader.B(parcel);
                ArrayList ssid = null;
                // The int array stays null rather than empty when field 3 is absent.
                int[] routingId = null;
                long pinInfo = 0;
                String token = null;
                int altId = 0;
                int banType = 0;
                int apGeoId = 0;
                int bleDeviceId = 0;
                int applicationId = 0;
                int networkProperties = 0;
                int status = 0;
                int apPrivacyStatus = 0;
                int state = 0;
                int language = 0;
                int bleDeviceClass = 0;
                int user = 0;
                int clientSaveWbId = 0;
                int userRating = 0;
                int authenticatedStatus = 0;
                int streaming = 0;
                int ua = 0;
                int screenHeight = 0;
                int payload = 0;
                int pinData0 = 0;
                int token2 = 0;
                int pinData1 = 0;
                int city = 0;
                int sourceId = 0;
                int apSessionId = 0;
                int sourceId2 = 0;
                int adSupport = 0;
                boolean bl = false;
                boolean countryName = false;
                IBinder binder = null;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    // The char cast lets the case labels past 31 be written as character literals.
                    // They compare by code point against the same low 16 bits.
                    switch ((char) offset) {
                        case 2:
                            ssid = SafeParcelReader.h(parcel, offset);
                            break;
                        case 3:
                            routingId = SafeParcelReader.d(parcel, offset);
                            break;
                        case 4:
                            pinInfo = SafeParcelReader.w(parcel, offset);
                            break;
                        case 5:
                            token = SafeParcelReader.g(parcel, offset);
                            break;
                        case 6:
                            altId = SafeParcelReader.u(parcel, offset);
                            break;
                        case 7:
                            banType = SafeParcelReader.u(parcel, offset);
                            break;
                        case 8:
                            apGeoId = SafeParcelReader.u(parcel, offset);
                            break;
                        case 9:
                            bleDeviceId = SafeParcelReader.u(parcel, offset);
                            break;
                        case 10:
                            applicationId = SafeParcelReader.u(parcel, offset);
                            break;
                        case 11:
                            networkProperties = SafeParcelReader.u(parcel, offset);
                            break;
                        case 12:
                            status = SafeParcelReader.u(parcel, offset);
                            break;
                        case 13:
                            apPrivacyStatus = SafeParcelReader.u(parcel, offset);
                            break;
                        case 14:
                            state = SafeParcelReader.u(parcel, offset);
                            break;
                        case 15:
                            language = SafeParcelReader.u(parcel, offset);
                            break;
                        case 16:
                            bleDeviceClass = SafeParcelReader.u(parcel, offset);
                            break;
                        case 17:
                            user = SafeParcelReader.u(parcel, offset);
                            break;
                        case 18:
                            clientSaveWbId = SafeParcelReader.u(parcel, offset);
                            break;
                        case 19:
                            userRating = SafeParcelReader.u(parcel, offset);
                            break;
                        case 20:
                            authenticatedStatus = SafeParcelReader.u(parcel, offset);
                            break;
                        case 21:
                            streaming = SafeParcelReader.u(parcel, offset);
                            break;
                        case 22:
                            ua = SafeParcelReader.u(parcel, offset);
                            break;
                        case 23:
                            screenHeight = SafeParcelReader.u(parcel, offset);
                            break;
                        case 24:
                            payload = SafeParcelReader.u(parcel, offset);
                            break;
                        case 25:
                            pinData0 = SafeParcelReader.u(parcel, offset);
                            break;
                        case 26:
                            token2 = SafeParcelReader.u(parcel, offset);
                            break;
                        case 27:
                            pinData1 = SafeParcelReader.u(parcel, offset);
                            break;
                        case 28:
                            city = SafeParcelReader.u(parcel, offset);
                            break;
                        case 29:
                            sourceId = SafeParcelReader.u(parcel, offset);
                            break;
                        case 30:
                            apSessionId = SafeParcelReader.u(parcel, offset);
                            break;
                        case 31:
                            sourceId2 = SafeParcelReader.u(parcel, offset);
                            break;
                        // This label is field 32, since a space has code point 32. The next three
                        // labels, '!', '"' and '#', are 33, 34 and 35, which continue the
                        // numbering after case 31.
                        case ' ':
                            adSupport = SafeParcelReader.u(parcel, offset);
                            break;
                        case '!':
                            binder = SafeParcelReader.t(parcel, offset);
                            break;
                        case '\"':
                            bl = SafeParcelReader.q(parcel, offset);
                            break;
                        case '#':
                            countryName = SafeParcelReader.q(parcel, offset);
                            break;
                        default:
                            // Field numbers 0, 1 and anything above 35 end up here.
                            SafeParcelReader.A(parcel, offset);
                            break;
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                // All thirty-four arguments follow field numbers 2 through 35 in ascending order.
                // The binder, from field 33, sits between adSupport, from field 32, and the two
                // trailing booleans, from fields 34 and 35.
                return new NotificationSettings(
                        ssid,
                        routingId,
                        pinInfo,
                        token,
                        altId,
                        banType,
                        apGeoId,
                        bleDeviceId,
                        applicationId,
                        networkProperties,
                        status,
                        apPrivacyStatus,
                        state,
                        language,
                        bleDeviceClass,
                        user,
                        clientSaveWbId,
                        userRating,
                        authenticatedStatus,
                        streaming,
                        ua,
                        screenHeight,
                        payload,
                        pinData0,
                        token2,
                        pinData1,
                        city,
                        sourceId,
                        apSessionId,
                        sourceId2,
                        adSupport,
                        binder,
                        bl,
                        countryName
                );
            }
            case 10 :  {
                // Fields 2 to 11 mix one int, four booleans and five strings. Absent strings stay
                // null and absent flags stay false.
                int parcelSize = SafeParcelReader.B(parcel);
                int image = 0;
                boolean nOuvientPas = false;
                boolean isPremium = false;
                String imageLeft = null;
                String imageB = null;
                String image1080 = null;
                String imageWatermarked = null;
                String imageOriginal = null;
                boolean isGeoRestrictedToGl = false;
                boolean isGeoRestrictedToIcaMena = false;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    switch ((char) offset) {
                        case 2:
                            image = SafeParcelReader.u(parcel, offset);
                            break;
                        case 3:
                            nOuvientPas = SafeParcelReader.q(parcel, offset);
                            break;
                        case 4:
                            isPremium = SafeParcelReader.q(parcel, offset);
                            break;
                        case 5:
                            imageLeft = SafeParcelReader.g(parcel, offset);
                            break;
                        case 6:
                            imageB = SafeParcelReader.g(parcel, offset);
                            break;
                        case 7:
                            image1080 = SafeParcelReader.g(parcel, offset);
                            break;
                        case 8:
                            imageWatermarked = SafeParcelReader.g(parcel, offset);
                            break;
                        case 9:
                            imageOriginal = SafeParcelReader.g(parcel, offset);
                            break;
                        case 10:
                            isGeoRestrictedToGl = SafeParcelReader.q(parcel, offset);
                            break;
                        case 11:
                            isGeoRestrictedToIcaMena = SafeParcelReader.q(parcel, offset);
                            break;
                        default:
                            SafeParcelReader.A(parcel, offset);
                            break;
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                // The arguments follow field numbers 2 to 11 in order. This is the class
                // CastDevice's field 18 holds, rebuilt in kind 2 through
                // DeviceCapabilities.CREATOR.
                return new DeviceCapabilities(
                        image,
                        nOuvientPas,
                        isPremium,
                        imageLeft,
                        imageB,
                        image1080,
                        imageWatermarked,
                        imageOriginal,
                        isGeoRestrictedToGl,
                        isGeoRestrictedToIcaMena
                );
            }
            case 11 :  {
                // Fields 2 and 8 are doubles read through s. Fields 4 and 6 are ints, field 3 a
                // boolean, and fields 5 and 7 nested objects from the AppDetails and
                // FavoritesSection creators.
                int parcelSize = SafeParcelReader.B(parcel);
                double rentFrDuration = 0;
                AppDetails subtitleInfo2 = null;
                FavoritesSection isOption1Selected = null;
                boolean isSavAvailable = false;
                int savSerial = 0;
                int redirectId = 0;
                double carouselId = 0;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    switch ((char) offset) {
                        case 2:
                            rentFrDuration = SafeParcelReader.s(parcel, offset);
                            break;
                        case 3:
                            isSavAvailable = SafeParcelReader.q(parcel, offset);
                            break;
                        case 4:
                            savSerial = SafeParcelReader.u(parcel, offset);
                            break;
                        case 5:
                            subtitleInfo2 = (AppDetails) SafeParcelReader.f(parcel, offset, AppDetails.CREATOR);
                            break;
                        case 6:
                            redirectId = SafeParcelReader.u(parcel, offset);
                            break;
                        case 7:
                            isOption1Selected = (FavoritesSection) SafeParcelReader.f(parcel, offset, FavoritesSection.CREATOR);
                            break;
                        case 8:
                            carouselId = SafeParcelReader.s(parcel, offset);
                            break;
                        default:
                            SafeParcelReader.A(parcel, offset);
                            break;
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                // Unlike most kinds, this object is built with its no-argument constructor and
                // then filled field by field. This compiles only while those fields stay non-final
                // and visible from this package, and the order of the assignments has no effect.
                DeviceStatusInfo object3 = new DeviceStatusInfo();
                object3.rentFrDuration = rentFrDuration;
                object3.isSavAvailable = isSavAvailable;
                object3.savSerial = savSerial;
                object3.subtitleInfo2 = subtitleInfo2;
                object3.redirectId = redirectId;
                object3.isOption1Selected = isOption1Selected;
                object3.carouselId = carouselId;
                return object3;
            }
            case 12 :  {
                // A single String under field 2 becomes the DeviceLabel argument, and it is null
                // when absent.
                int parcelSize = SafeParcelReader.B(parcel);
                String cluid = null;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    if ((char) offset != 2) {
                        SafeParcelReader.A(parcel, offset);
                    } else {
                        cluid = SafeParcelReader.g(parcel, offset);
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                return new DeviceLabel(cluid);
            }
            case 13 :  {
                // This kind does not use the tagged layout. It reads a bare int and then a nested
                // parcelable in exactly that order, so the writer must store them in the same
                // order. Swapping them would make each read take the other's bytes.
                ParcelEntry object3 = new ParcelEntry();
                object3.code = parcel.readInt();
                // The nested object is loaded with ParcelEntry's class loader and cast to
                // EntryPayload. A parcelable of another type would fail here with
                // ClassCastException.
                object3.payload = (EntryPayload) parcel.readParcelable(ParcelEntry.class.getClassLoader());
                return object3;
            }
            case 14 :  {
                // The parcel is handed over as is, so SavedViewState's constructor decides how
                // much it reads. The parcel must be positioned at the start of that object's data.
                return new SavedViewState(parcel);
            }
            case 15 :  {
                // From this branch on, field numbering starts at 1, not 2. Here field 1 gives the
                // first argument, field 2 the second, and field 3 a nested Intent from
                // Intent.CREATOR.
                int parcelSize = SafeParcelReader.B(parcel);
                Intent intent = null;
                int negativeButtonLabel = 0;
                int positiveButtonLabel = 0;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    char param = (char) offset;
                    if (param == 1) {
                        negativeButtonLabel = SafeParcelReader.u(parcel, offset);
                    } else if (param == 2) {
                        positiveButtonLabel = SafeParcelReader.u(parcel, offset);
                    } else if (param != 3) {
                        SafeParcelReader.A(parcel, offset);
                    } else {
                        intent = (Intent) SafeParcelReader.f(parcel, offset, Intent.CREATOR);
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                return new IntentResult(negativeButtonLabel, positiveButtonLabel, intent);
            }
            case 16 :  {
                // Field 1 holds the list and field 2 the String. The constructor takes the String
                // first, so the argument order does not follow field numbers in this kind.
                int parcelSize = SafeParcelReader.B(parcel);
                ArrayList rentFrDurations = null;
                String title = null;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    char param = (char) offset;
                    if (param == 2) {
                        title = SafeParcelReader.g(parcel, offset);
                    } else if (param != 1) {
                        SafeParcelReader.A(parcel, offset);
                    } else {
                        rentFrDurations = SafeParcelReader.h(parcel, offset);
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                return new StringListResult(title, rentFrDurations);
            }
            case 17 :  {
                // Field 1 is an int and field 2 a nested PendingResult, which is the class kind 18
                // builds. Field 3 is a nested ResolveResponse, and the arguments follow that
                // order.
                int parcelSize = SafeParcelReader.B(parcel);
                int packParameterType = 0;
                PendingResult packDescriptor4 = null;
                ResolveResponse filterGroup = null;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    char param = (char) offset;
                    if (param == 2) {
                        packDescriptor4 = (PendingResult) SafeParcelReader.f(parcel, offset, PendingResult.CREATOR);
                    } else if (param == 3) {
                        filterGroup = (ResolveResponse) SafeParcelReader.f(parcel, offset, ResolveResponse.CREATOR);
                    } else if (param != 1) {
                        SafeParcelReader.A(parcel, offset);
                    } else {
                        packParameterType = SafeParcelReader.u(parcel, offset);
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                return new ResolutionResult(packParameterType, packDescriptor4, filterGroup);
            }
            case 18 :  {
                // Fields 1 and 2 are ints defaulting to 0, field 3 a PendingIntent, and field 4 a
                // String. Field 5 is a boxed Integer that stays null, not 0, when absent.
                int parcelSize = SafeParcelReader.B(parcel);
                PendingIntent contentIntent = null;
                String url = null;
                Integer bitmapLarge = null;
                int smallIcon = 0;
                int progressMax = 0;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    char param = (char) offset;
                    if (param == 1) {
                        smallIcon = SafeParcelReader.u(parcel, offset);
                    } else if (param == 2) {
                        progressMax = SafeParcelReader.u(parcel, offset);
                    } else if (param == 3) {
                        contentIntent = (PendingIntent) SafeParcelReader.f(parcel, offset, PendingIntent.CREATOR);
                    } else if (param == 4) {
                        url = SafeParcelReader.g(parcel, offset);
                    } else if (param != 5) {
                        SafeParcelReader.A(parcel, offset);
                    } else {
                        bitmapLarge = SafeParcelReader.v(parcel, offset);
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                // The arguments follow field numbers 1 to 5.
                return new PendingResult(smallIcon, progressMax, contentIntent, url, bitmapLarge);
            }
            case 19 :  {
                // The long under field 3 starts at -1 rather than 0, so a parcel without field 3
                // gives an id of -1. The String, int and boolean fields default to null, 0 and
                // false.
                int parcelSize = SafeParcelReader.B(parcel);
                int match = 0;
                boolean moduel = false;
                long id = -1;
                String url = null;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    char param = (char) offset;
                    if (param == 1) {
                        url = SafeParcelReader.g(parcel, offset);
                    } else if (param == 2) {
                        match = SafeParcelReader.u(parcel, offset);
                    } else if (param == 3) {
                        id = SafeParcelReader.w(parcel, offset);
                    } else if (param != 4) {
                        SafeParcelReader.A(parcel, offset);
                    } else {
                        moduel = SafeParcelReader.q(parcel, offset);
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                // The arguments follow field numbers 1, 2, 3 and 4.
                return new FeatureInfo(url, match, id, moduel);
            }
            case 20 :  {
                // A single String under field 1 becomes the only argument. Every other field
                // number goes to A.
                int parcelSize = SafeParcelReader.B(parcel);
                String billingId = null;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    if ((char) offset != 1) {
                        SafeParcelReader.A(parcel, offset);
                    } else {
                        billingId = SafeParcelReader.g(parcel, offset);
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                return new AuthCodeRequest(billingId);
            }
            case 21 :  {
                // Field 1 becomes the first argument and field 2 the second, and both are Strings
                // that stay null when absent.
                int parcelSize = SafeParcelReader.B(parcel);
                String uiPosition = null;
                String packTitle = null;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    char param = (char) offset;
                    if (param == 1) {
                        uiPosition = SafeParcelReader.g(parcel, offset);
                    } else if (param != 2) {
                        SafeParcelReader.A(parcel, offset);
                    } else {
                        packTitle = SafeParcelReader.g(parcel, offset);
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                return new AuthPairRequest(uiPosition, packTitle);
            }
            case 22 :  {
                // Three Strings under fields 1, 2 and 3 are passed in field order.
                int parcelSize = SafeParcelReader.B(parcel);
                String packageName = null;
                String packTitle = null;
                String signatureHash = null;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    char param = (char) offset;
                    if (param == 1) {
                        packageName = SafeParcelReader.g(parcel, offset);
                    } else if (param == 2) {
                        packTitle = SafeParcelReader.g(parcel, offset);
                    } else if (param != 3) {
                        SafeParcelReader.A(parcel, offset);
                    } else {
                        signatureHash = SafeParcelReader.g(parcel, offset);
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                return new AuthTripleRequest(packageName, packTitle, signatureHash);
            }
            case 23 :  {
                // Handled numbers are 1, 2, 4, 5 and 6, and a field numbered 3 goes to A like any
                // unknown one. The constructor gets fields 1, 2, 4 and 6 as Strings first, then
                // the boolean from field 5 last.
                int parcelSize = SafeParcelReader.B(parcel);
                String filterApplied = null;
                String packTitle = null;
                String publicId = null;
                String signatureHash = null;
                boolean itemReviewOpen = false;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    char param = (char) offset;
                    if (param == 1) {
                        filterApplied = SafeParcelReader.g(parcel, offset);
                    } else if (param == 2) {
                        packTitle = SafeParcelReader.g(parcel, offset);
                    } else if (param == 4) {
                        publicId = SafeParcelReader.g(parcel, offset);
                    } else if (param == 5) {
                        itemReviewOpen = SafeParcelReader.q(parcel, offset);
                    } else if (param != 6) {
                        SafeParcelReader.A(parcel, offset);
                    } else {
                        signatureHash = SafeParcelReader.g(parcel, offset);
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                return new AuthLinkRequest(filterApplied, packTitle, publicId, signatureHash, itemReviewOpen);
            }
            case 24 :  {
                // Fields 1, 2 and 4 are Strings and field 3 is a long through w. The constructor
                // takes the long last, so its argument order is fields 1, 2, 4, 3.
                int parcelSize = SafeParcelReader.B(parcel);
                long itemLongTitle = 0;
                String id = null;
                String filterApplied = null;
                String filterPacksHash = null;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    char param = (char) offset;
                    if (param == 1) {
                        id = SafeParcelReader.g(parcel, offset);
                    } else if (param == 2) {
                        filterApplied = SafeParcelReader.g(parcel, offset);
                    } else if (param == 3) {
                        itemLongTitle = SafeParcelReader.w(parcel, offset);
                    } else if (param != 4) {
                        SafeParcelReader.A(parcel, offset);
                    } else {
                        filterPacksHash = SafeParcelReader.g(parcel, offset);
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                return new AuthTimedRequest(id, filterApplied, filterPacksHash, itemLongTitle);
            }
            case 25 :  {
                // A single String under field 1 becomes the only argument, and it is null when
                // absent.
                int parcelSize = SafeParcelReader.B(parcel);
                String publicId = null;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    if ((char) offset != 1) {
                        SafeParcelReader.A(parcel, offset);
                    } else {
                        publicId = SafeParcelReader.g(parcel, offset);
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                return new AuthIdRequest(publicId);
            }
            case 26 :  {
                // Fields 1 and 2 are Strings, field 3 a long defaulting to 0, and field 4 a nested
                // c1_2 built by c1_2.CREATOR. They are passed in field order 1 to 4.
                int parcelSize = SafeParcelReader.B(parcel);
                String billingId = null;
                String id = null;
                c1_2 packDescriptor4 = null;
                long versionCode = 0;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    char param = (char) offset;
                    if (param == 1) {
                        billingId = SafeParcelReader.g(parcel, offset);
                    } else if (param == 2) {
                        id = SafeParcelReader.g(parcel, offset);
                    } else if (param == 3) {
                        versionCode = SafeParcelReader.w(parcel, offset);
                    } else if (param != 4) {
                        SafeParcelReader.A(parcel, offset);
                    } else {
                        packDescriptor4 = (c1_2) SafeParcelReader.f(parcel, offset, c1_2.CREATOR);
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                return new AuthSessionRequest(billingId, id, versionCode, packDescriptor4);
            }
            case 27 :  {
                // Two Strings under fields 1 and 2 are passed in that order.
                int parcelSize = SafeParcelReader.B(parcel);
                String key = null;
                String filterGroupId = null;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    char param = (char) offset;
                    if (param == 1) {
                        key = SafeParcelReader.g(parcel, offset);
                    } else if (param != 2) {
                        SafeParcelReader.A(parcel, offset);
                    } else {
                        filterGroupId = SafeParcelReader.g(parcel, offset);
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                return new AuthKeyRequest(key, filterGroupId);
            }
            case 28 :  {
                // Eleven fields numbered 1 to 11 map in order onto the constructor. Fields 5 and 7
                // are booleans and field 9 an int, and the rest are Strings that stay null when
                // absent.
                int parcelSize = SafeParcelReader.B(parcel);
                String accessToken = null;
                String refreshToken = null;
                String id = null;
                String limit = null;
                String userId = null;
                String language = null;
                String publicId = null;
                String publicId2 = null;
                int sourceId = 0;
                boolean itemReviewOpen = false;
                boolean itemSocialOpen = false;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    switch ((char) offset) {
                        case 1:
                            accessToken = SafeParcelReader.g(parcel, offset);
                            break;
                        case 2:
                            refreshToken = SafeParcelReader.g(parcel, offset);
                            break;
                        case 3:
                            id = SafeParcelReader.g(parcel, offset);
                            break;
                        case 4:
                            limit = SafeParcelReader.g(parcel, offset);
                            break;
                        case 5:
                            itemReviewOpen = SafeParcelReader.q(parcel, offset);
                            break;
                        case 6:
                            userId = SafeParcelReader.g(parcel, offset);
                            break;
                        case 7:
                            itemSocialOpen = SafeParcelReader.q(parcel, offset);
                            break;
                        case 8:
                            language = SafeParcelReader.g(parcel, offset);
                            break;
                        case 9:
                            sourceId = SafeParcelReader.u(parcel, offset);
                            break;
                        case 10:
                            publicId = SafeParcelReader.g(parcel, offset);
                            break;
                        case 11:
                            publicId2 = SafeParcelReader.g(parcel, offset);
                            break;
                        default:
                            SafeParcelReader.A(parcel, offset);
                            break;
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                return new AuthSettings(accessToken, refreshToken, id, limit, itemReviewOpen, userId, itemSocialOpen, language, sourceId, publicId, publicId2);
            }
            default : {
                // Every selector outside 0 to 28 lands here. Fields 1 to 3 and 5 to 7 are Strings,
                // and field 4 is a nested d1_2 from d1_2.CREATOR. All are passed in field order.
                int parcelSize = SafeParcelReader.B(parcel);
                String id = null;
                String noteBillingId = null;
                String noteId = null;
                d1_2 packDescriptor4 = null;
                String packId = null;
                String packVersion = null;
                String packServerVersion = null;
                while (parcel.dataPosition() < parcelSize) {
                    int offset = parcel.readInt();
                    switch ((char) offset) {
                        case 1:
                            id = SafeParcelReader.g(parcel, offset);
                            break;
                        case 2:
                            noteBillingId = SafeParcelReader.g(parcel, offset);
                            break;
                        case 3:
                            noteId = SafeParcelReader.g(parcel, offset);
                            break;
                        case 4:
                            packDescriptor4 = (d1_2) SafeParcelReader.f(parcel, offset, d1_2.CREATOR);
                            break;
                        case 5:
                            packId = SafeParcelReader.g(parcel, offset);
                            break;
                        case 6:
                            packVersion = SafeParcelReader.g(parcel, offset);
                            break;
                        case 7:
                            packServerVersion = SafeParcelReader.g(parcel, offset);
                            break;
                        default:
                            SafeParcelReader.A(parcel, offset);
                            break;
                    }
                }
                SafeParcelReader.l(parcel, parcelSize);
                return new AuthProfileRequest(id, noteBillingId, noteId, packDescriptor4, packId, packVersion, packServerVersion);
            }
        }
    }

    /**
     * A zero size gives an empty array, and a negative size throws NegativeArraySizeException.
     * Each array's element class matches what createFromParcel returns for the same selector, so
     * arrays built here can hold the objects it produces.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0 :
                return new ContentLoading[i];
            case 1 :
                return new TabUiState[i];
            case 2 :
                return new CastDevice[i];
            case 3 :
                return new ToggleOption[i];
            case 4 :
                return new LevelOption[i];
            case 5 :
                return new SessionOptions[i];
            case 6 :
                return new MediaOptions[i];
            case 7 :
                return new DimensionSpec[i];
            case 8 :
                return new ActionEntry[i];
            case 9 :
                return new NotificationSettings[i];
            case 10 :
                return new DeviceCapabilities[i];
            case 11 :
                return new DeviceStatusInfo[i];
            case 12 :
                return new DeviceLabel[i];
            case 13 :
                return new ParcelEntry[i];
            case 14 :
                return new SavedViewState[i];
            case 15 :
                return new IntentResult[i];
            case 16 :
                return new StringListResult[i];
            case 17 :
                return new ResolutionResult[i];
            case 18 :
                return new PendingResult[i];
            case 19 :
                return new FeatureInfo[i];
            case 20 :
                return new AuthCodeRequest[i];
            case 21 :
                return new AuthPairRequest[i];
            case 22 :
                return new AuthTripleRequest[i];
            case 23 :
                return new AuthLinkRequest[i];
            case 24 :
                return new AuthTimedRequest[i];
            case 25 :
                return new AuthIdRequest[i];
            case 26 :
                return new AuthSessionRequest[i];
            case 27 :
                return new AuthKeyRequest[i];
            case 28 :
                return new AuthSettings[i];
            // As in createFromParcel, any selector outside 0 to 28 maps to AuthProfileRequest,
            // which keeps both methods consistent for out-of-range values.
            default :
                return new AuthProfileRequest[i];
        }
    }
}
