/*
 * Rebuilds one of thirty object types from a Parcel, with the type fixed by the integer given when
 * the creator is built: ids 0 to 28 each name a type, and any other id falls to ContentLoaded.
 * Each branch follows the same steps. It reads a header to learn where the object ends, then loops
 * over tagged fields and dispatches on the low 16 bits of each tag, storing values in locals that
 * start as null, false or zero. It then closes the header and either calls the target constructor
 * or fills a fresh instance field by field. Several branches read nested objects through other
 * types' CREATOR fields, so one call can descend through MediaInfo, MediaRequest, Settings,
 * Segment and more. newArray repeats the same type mapping to size typed arrays, so the two
 * switches must change together.
 */
package app.parcel2;

import android.accounts.Account;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.regex.Pattern;

import app.adapters.AdapterState;
import app.parcel3.ContentLoaded;
import app.parcel3.ContentLoading;
import app.parcel3.FavoriteVideoCallback;
import app.parcel3.FavoritesSection;
import app.parcel3.TabUiState;
import app.parcel3.ErrorInfo;
import app.parcel3.ItemGroup;
import app.parcel3.MediaDetails;
import app.parcel3.MediaItemData;
import app.parcel3.MediaRequest;
import app.parcel3.PlaybackState;
import app.parcel3.ProfileData;
import app.parcel3.QueueEntry;
import app.parcel3.Segment;
import app.parcel3.Settings;
import app.parcel3.StatusInfo;
import app.parcel3.StreamInfo;
import app.parcel3.TimeRange;

import app.castutils.MediaPatterns;
import app.tracks.TrackInfo;

import app.safeparcel.SafeParcelReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Parcelable.Creator serves many classes. Each instance is tied to a single target kind by its
 * type field and holds no other state, so the same instance can be reused for any number of
 * parcels and by any caller without setup.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Chooses the branch in both createFromParcel and newArray, and is fixed once built. Values 0
     * to 28 map to specific classes. Every other value, including negatives and 29 upward, maps to
     * ContentLoaded.
     */
    public final int type;

    /**
     * The value is not range-checked, so an unmapped type is not refused here and only shows up
     * later as a ContentLoaded result.
     */
    public ParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Decodes one object that starts at the parcel's current position. Fields may come in any
     * order and any may be missing; a missing field keeps its local's starting value. If a field
     * id appears twice, it is read twice and the later value replaces the earlier, because each
     * read only overwrites a local. The result type is decided by type alone, never by the
     * parcel's contents.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The case numbers here must match those in newArray, or Parcel would build arrays of one
        // class while this method returns another.
        switch (type) {
            case 0: {
                // readHeader consumes the object header and returns the absolute offset at which
                // this object's data stops. The loop uses it as its bound, so trailing data after
                // this object is never taken as one of its fields.
                int end = SafeParcelReader.readHeader(parcel);
                String text2 = null;
                boolean flag1 = false;
                // The loop depends on each call in its body moving dataPosition forward. A call
                // that consumed nothing would leave the position below end and the loop would
                // never finish.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The char cast keeps only the low 16 bits as the field id. For a header of
                    // 0x00080002 the id is 2. The whole header, upper bits included, is still
                    // passed to each reader call.
                    char field = (char) header;
                    if (field == 1) {
                        flag1 = SafeParcelReader.readBoolean(parcel, header);
                    } else if (field != 2) {
                        // Any id other than 1 or 2 goes to skipUnknownField instead of raising an
                        // error, so extra fields in the data leave the result unchanged.
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text2 = SafeParcelReader.readString(parcel, header);
                    }
                }
                // Called once, after the loop and never inside it, with the same end value that
                // readHeader returned.
                SafeParcelReader.finishHeader(parcel, end);
                // An absent field 1 gives false and an absent field 2 gives null.
                return new FlagStringHolder(flag1, text2);
            }
            case 1: {
                int end = SafeParcelReader.readHeader(parcel);
                String text3 = null;
                byte[] bytes2 = null;
                boolean flag1 = false;
                // Recognises ids 1, 2 and 3; the arguments to the constructor follow that id
                // order.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        flag1 = SafeParcelReader.readBoolean(parcel, header);
                    } else if (field == 2) {
                        // Field 2 is a byte array and stays null when absent, not an empty array,
                        // so code using the holder must allow for null.
                        bytes2 = SafeParcelReader.readByteArray(parcel, header);
                    } else if (field != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text3 = SafeParcelReader.readString(parcel, header);
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // Arguments come in field id order: the boolean from 1, the bytes from 2 and the
                // string from 3.
                return new FlagBytesStringHolder(flag1, bytes2, text3);
            }
            case 2: {
                int end = SafeParcelReader.readHeader(parcel);
                boolean flag1 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only field 1 is recognised. The id is tested inline with the same low-16-bit
                    // cast, with no separate local.
                    if (((char) header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        flag1 = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // If field 1 is absent, the flag passed in is false.
                return new ClientInfo(flag1);
            }
            case 3: {
                int end = SafeParcelReader.readHeader(parcel);
                TitleTextHolder titleTextHolder = null;
                int int3 = 0;
                String text2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        // Field 1 is a nested parcelable read through TitleTextHolder.CREATOR, so
                        // decoding goes down into that creator before this loop moves on to the
                        // next header.
                        titleTextHolder = (TitleTextHolder) SafeParcelReader.readParcelable(parcel, header, TitleTextHolder.CREATOR);
                    } else if (field == 2) {
                        text2 = SafeParcelReader.readString(parcel, header);
                    } else if (field != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        int3 = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // Constructor order is nested object, string, int, which matches field ids 1, 2
                // and 3.
                return new LocationStringHolder(titleTextHolder, text2, int3);
            }
            case 4: {
                int end = SafeParcelReader.readHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // The PendingIntent is rebuilt with the platform's own
                        // PendingIntent.CREATOR. If field 1 is absent, the holder wraps null.
                        pendingIntent = (PendingIntent) SafeParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // The only recognised field is 1; any other id is skipped.
                return new PendingIntentHolder(pendingIntent);
            }
            case 5: {
                int end = SafeParcelReader.readHeader(parcel);
                String text1 = null;
                String text2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Field 1 becomes the first constructor argument and field 2 the second, and
                    // either stays null if missing.
                    if (field == 1) {
                        text1 = SafeParcelReader.readString(parcel, header);
                    } else if (field != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text2 = SafeParcelReader.readString(parcel, header);
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                return new TitleTextHolder(text1, text2);
            }
            case 6: {
                int end = SafeParcelReader.readHeader(parcel);
                String text2 = null;
                String text3 = null;
                String text4 = null;
                String text5 = null;
                Uri uri = null;
                String text7 = null;
                String text9 = null;
                // A raw ArrayList that field 10 fills with Scope elements decoded by
                // Scope.CREATOR. It stays null, not empty, when the field is missing.
                ArrayList scopes = null;
                String text11 = null;
                String text12 = null;
                long long8 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Field ids for this type run from 2 to 12. Id 1 and anything above 12 reach
                    // default and are skipped.
                    switch ((char) header) {
                        case 2:
                            text2 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            text3 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            text4 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            text5 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            // Field 6 is an android.net.Uri rebuilt with Uri.CREATOR and stays
                            // null if absent.
                            uri = (Uri) SafeParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            text7 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 8:
                            // Field 8 is the only long here and is 0 when absent.
                            long8 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 9:
                            text9 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 10:
                            scopes = SafeParcelReader.readTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 11:
                            text11 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 12:
                            text12 = SafeParcelReader.readString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // Arguments follow field ids 2 through 12 in order, so the long from field 8 goes
                // in seventh place, between the strings from fields 7 and 9.
                return new GoogleSignInAccount(text2, text3, text4, text5, uri, text7, long8, text9, scopes, text11, text12);
            }
            case 7: {
                int end = SafeParcelReader.readHeader(parcel);
                Account account = null;
                String text7 = null;
                String text8 = null;
                ArrayList scopes = null;
                ArrayList adapterStates = null;
                String text10 = null;
                boolean flag4 = false;
                boolean flag5 = false;
                boolean flag6 = false;
                int int1 = 0;
                // Unlike case 6, ids for this type start at 1, with an int in field 1.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            int1 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            scopes = SafeParcelReader.readTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 3:
                            // Field 3 is an android.accounts.Account rebuilt with the platform
                            // creator.
                            account = (Account) SafeParcelReader.readParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 4:
                            flag4 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            flag5 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            flag6 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            text7 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 8:
                            text8 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 9:
                            // Field 9 is a list whose elements are decoded by
                            // AdapterState.CREATOR; it stays null when absent.
                            adapterStates = SafeParcelReader.readTypedList(parcel, header, AdapterState.CREATOR);
                            break;
                        case 10:
                            text10 = SafeParcelReader.readString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // read only so that the class is initialized
                Object optionsConstant = GoogleSignInOptions.t;
                // Arguments follow field ids 1 to 10 in order, except that the field 9 list goes
                // through GoogleSignInOptions.e before it reaches the constructor.
                return new GoogleSignInOptions(int1, scopes, account, flag4, flag5, flag6, text7, text8, GoogleSignInOptions.e(adapterStates), text10);
            }
            case 8: {
                int end = SafeParcelReader.readHeader(parcel);
                GoogleSignInAccount googleSignInAccount = null;
                // Both strings start as the same empty literal, not null, unlike the other
                // branches. So an absent field 4 or 8 reaches SignInAccount as an empty string,
                // and callers cannot tell a missing field from an empty one.
                String text8 = "";
                String text4 = text8;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Only ids 4, 7 and 8 are read. Ids 1 to 3, 5, 6 and any above 8 are skipped.
                    if (field == 4) {
                        text4 = SafeParcelReader.readString(parcel, header);
                    } else if (field == 7) {
                        googleSignInAccount = (GoogleSignInAccount) SafeParcelReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    } else if (field != 8) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text8 = SafeParcelReader.readString(parcel, header);
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // The constructor takes field 4, then the nested account from field 7, then field
                // 8.
                return new SignInAccount(text4, googleSignInAccount, text8);
            }
            case 9: {
                int end = SafeParcelReader.readHeader(parcel);
                Bundle bundle = null;
                int int1 = 0;
                int int2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        // Fields 1 and 2 are ints that default to 0, and field 3 is a Bundle that
                        // stays null if absent.
                        int1 = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        int2 = SafeParcelReader.readInt(parcel, header);
                    } else if (field != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = SafeParcelReader.readBundle(parcel, header);
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // Arguments follow field order 1, 2, 3.
                return new AdapterState(int1, int2, bundle);
            }
            case 10: {
                int end = SafeParcelReader.readHeader(parcel);
                GoogleSignInOptions googleSignInOptions = null;
                String text2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Only ids 2 and 5 mean anything here. Ids 1, 3 and 4 are skipped like any
                    // unknown id.
                    if (field == 2) {
                        text2 = SafeParcelReader.readString(parcel, header);
                    } else if (field != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Field 5 is a nested GoogleSignInOptions, so this branch can descend into
                        // its own scope and AdapterState lists.
                        googleSignInOptions = (GoogleSignInOptions) SafeParcelReader.readParcelable(parcel, header, GoogleSignInOptions.CREATOR);
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // The string from field 2 comes first and the nested options from field 5 second.
                return new SignInConfiguration(text2, googleSignInOptions);
            }
            case 11: {
                int end = SafeParcelReader.readHeader(parcel);
                String text2 = null;
                String text3 = null;
                String text5 = null;
                String text6 = null;
                String text7 = null;
                String text8 = null;
                String text9 = null;
                String text10 = null;
                String text12 = null;
                ContentLoading contentLoading = null;
                long long4 = 0;
                long long11 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 2 to 13 are handled. Fields 4 and 11 are longs, field 13 is a nested
                    // ContentLoading, and the rest are strings.
                    switch ((char) header) {
                        case 2:
                            text2 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            text3 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            long4 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 5:
                            text5 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            text6 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 7:
                            text7 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 8:
                            text8 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 9:
                            text9 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 10:
                            text10 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 11:
                            long11 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 12:
                            text12 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 13:
                            // Field 13 is decoded by ContentLoading.CREATOR and stays null when
                            // absent.
                            contentLoading = (ContentLoading) SafeParcelReader.readParcelable(parcel, header, ContentLoading.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // All twelve values are passed in field id order, 2 through 13.
                return new MediaItemData(text2, text3, long4, text5, text6, text7, text8, text9, text10, long11, text12, contentLoading);
            }
            case 12: {
                int end = SafeParcelReader.readHeader(parcel);
                String text1 = null;
                String text2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Same layout as case 5: two optional strings in fields 1 and 2.
                    if (field == 1) {
                        text1 = SafeParcelReader.readString(parcel, header);
                    } else if (field != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text2 = SafeParcelReader.readString(parcel, header);
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                return new ErrorInfo(text1, text2);
            }
            case 13: {
                int end = SafeParcelReader.readHeader(parcel);
                float float2 = 0.0f;
                float float3 = 0.0f;
                float float4 = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        // Floats have no reader helper here. checkFieldSize is given the expected
                        // size of 4 bytes, the width of a float, before the raw Parcel.readFloat.
                        SafeParcelReader.checkFieldSize(parcel, header, 4);
                        float2 = parcel.readFloat();
                    } else if (field == 3) {
                        SafeParcelReader.checkFieldSize(parcel, header, 4);
                        float3 = parcel.readFloat();
                    } else if (field != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        SafeParcelReader.checkFieldSize(parcel, header, 4);
                        float4 = parcel.readFloat();
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // A float that never appears stays 0.0f, so three absent fields give an object of
                // three zeros.
                return new FavoriteVideoCallback(float2, float3, float4);
            }
            case 14: {
                int end = SafeParcelReader.readHeader(parcel);
                FavoriteVideoCallback callback2 = null;
                FavoriteVideoCallback callback3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        // Fields 2 and 3 each hold a separate nested FavoriteVideoCallback. Either
                        // may be absent and then reaches the constructor as null.
                        callback2 = (FavoriteVideoCallback) SafeParcelReader.readParcelable(parcel, header, FavoriteVideoCallback.CREATOR);
                    } else if (field != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        callback3 = (FavoriteVideoCallback) SafeParcelReader.readParcelable(parcel, header, FavoriteVideoCallback.CREATOR);
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // Field 2 comes first, then field 3.
                return new FavoritesSection(callback2, callback3);
            }
            case 15: {
                int end = SafeParcelReader.readHeader(parcel);
                String[] texts6 = null;
                String text3 = null;
                long long2 = 0;
                long long4 = 0;
                boolean flag5 = false;
                boolean flag7 = false;
                boolean flag8 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 2 to 8 are handled. Field 6 has no reader helper and is read by hand
                    // below.
                    switch ((char) header) {
                        case 2:
                            long2 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 3:
                            text3 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            long4 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 5:
                            flag5 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 6: {
                            // readSize gives the byte length of the field's payload, and position
                            // records where that payload starts, so the reader can later jump past
                            // it.
                            int size = SafeParcelReader.readSize(parcel, header);
                            int position = parcel.dataPosition();
                            // A size of zero gives null and reads nothing more. The position is
                            // already past the header, so the loop continues at the next field.
                            if (size == 0) {
                                texts6 = null;
                                break;
                            }
                            texts6 = parcel.createStringArray();
                            // Jumping to position plus the declared size, instead of trusting how
                            // far createStringArray moved, puts the next header read in the right
                            // place. With position 200 and size 36, reading resumes at 236.
                            parcel.setDataPosition(position + size);
                            break;
                        }
                        case 7:
                            flag7 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 8:
                            flag8 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // Arguments follow field ids 2 to 8: two longs around a string, a flag, the string
                // array and two more flags.
                return new QueueEntry(long2, text3, long4, flag5, texts6, flag7, flag8);
            }
            case 16: {
                int end = SafeParcelReader.readHeader(parcel);
                ErrorInfo errorInfo = null;
                String text3 = null;
                boolean flag2 = false;
                boolean flag4 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        // Ids 2 and 4 are booleans, 3 a string and 5 a nested ErrorInfo.
                        flag2 = SafeParcelReader.readBoolean(parcel, header);
                    } else if (field == 3) {
                        text3 = SafeParcelReader.readString(parcel, header);
                    } else if (field == 4) {
                        flag4 = SafeParcelReader.readBoolean(parcel, header);
                    } else if (field != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        errorInfo = (ErrorInfo) SafeParcelReader.readParcelable(parcel, header, ErrorInfo.CREATOR);
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // The nested ErrorInfo from field 5 goes last, after the two flags and the string.
                return new StatusInfo(flag2, text3, flag4, errorInfo);
            }
            case 17: {
                int end = SafeParcelReader.readHeader(parcel);
                String text2 = null;
                String text5 = null;
                String text6 = null;
                // Field 4 is read as a boxed Integer, so an absent field stays null instead of
                // becoming 0 and the two cases stay distinct.
                Integer integer4 = null;
                long long3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        text2 = SafeParcelReader.readString(parcel, header);
                    } else if (field == 3) {
                        long3 = SafeParcelReader.readLong(parcel, header);
                    } else if (field == 4) {
                        integer4 = SafeParcelReader.readInteger(parcel, header);
                    } else if (field == 5) {
                        text5 = SafeParcelReader.readString(parcel, header);
                    } else if (field != 6) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text6 = SafeParcelReader.readString(parcel, header);
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // read only so that the class is initialized
                Pattern pattern = MediaPatterns.pattern;
                JSONObject json;
                // Field 6 holds JSON as text and is parsed here. A null string and an unparsable
                // one both give a null JSONObject instead of an exception, so a bad payload still
                // yields a MediaError.
                if (text6 != null) {
                    try {
                        json = new JSONObject(text6);
                    } catch (JSONException e) {
                        json = null;
                    }
                } else {
                    json = null;
                }
                // The parsed JSON goes in last, after fields 2 to 5 in order.
                return new MediaError(text2, long3, integer4, text5, json);
            }
            case 18: {
                int end = SafeParcelReader.readHeader(parcel);
                String text2 = null;
                String text4 = null;
                ItemGroup itemGroup = null;
                ArrayList tracks = null;
                ContentLoaded contentLoaded = null;
                String text9 = null;
                ArrayList queueEntries = null;
                ArrayList mediaItems = null;
                String text12 = null;
                ContentLoading contentLoading = null;
                String text15 = null;
                String text16 = null;
                String text17 = null;
                String text18 = null;
                int int3 = 0;
                long long6 = 0;
                long long14 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 2 to 18 are handled. They mix strings, an int, longs, three nested
                    // objects and three typed lists.
                    switch ((char) header) {
                        case 2:
                            text2 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            int3 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            text4 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            itemGroup = (ItemGroup) SafeParcelReader.readParcelable(parcel, header, ItemGroup.CREATOR);
                            break;
                        case 6:
                            long6 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 7:
                            // Fields 7, 10 and 11 are typed lists decoded element by element with
                            // MediaTrack, QueueEntry and MediaItemData creators. Each stays null
                            // when its field is absent.
                            tracks = SafeParcelReader.readTypedList(parcel, header, MediaTrack.CREATOR);
                            break;
                        case 8:
                            contentLoaded = (ContentLoaded) SafeParcelReader.readParcelable(parcel, header, ContentLoaded.CREATOR);
                            break;
                        case 9:
                            text9 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 10:
                            queueEntries = SafeParcelReader.readTypedList(parcel, header, QueueEntry.CREATOR);
                            break;
                        case 11:
                            mediaItems = SafeParcelReader.readTypedList(parcel, header, MediaItemData.CREATOR);
                            break;
                        case 12:
                            text12 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 13:
                            // Field 13 nests ContentLoading, the same type that case 11 carries in
                            // its own field 13.
                            contentLoading = (ContentLoading) SafeParcelReader.readParcelable(parcel, header, ContentLoading.CREATOR);
                            break;
                        case 14:
                            long14 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 15:
                            text15 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 16:
                            text16 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 17:
                            text17 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 18:
                            text18 = SafeParcelReader.readString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // All seventeen values are passed in field id order, 2 through 18, so a new field
                // would need a matching slot in this call.
                return new MediaInfo(text2, int3, text4, itemGroup, long6, tracks, contentLoaded, text9, queueEntries, mediaItems, text12, contentLoading, long14, text15, text16, text17, text18);
            }
            case 19: {
                int end = SafeParcelReader.readHeader(parcel);
                boolean flag4 = false;
                boolean flag5 = false;
                long long2 = 0;
                long long3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Two longs in fields 2 and 3, then two booleans in fields 4 and 5, all passed
                    // in that order.
                    if (field == 2) {
                        long2 = SafeParcelReader.readLong(parcel, header);
                    } else if (field == 3) {
                        long3 = SafeParcelReader.readLong(parcel, header);
                    } else if (field == 4) {
                        flag4 = SafeParcelReader.readBoolean(parcel, header);
                    } else if (field != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        flag5 = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                return new TimeRange(long2, long3, flag4, flag5);
            }
            case 20: {
                int end = SafeParcelReader.readHeader(parcel);
                MediaRequest mediaRequest = null;
                // Field 4 is a boxed Boolean, so an absent field stays null and is kept apart from
                // false.
                Boolean flag4 = null;
                String text8 = null;
                String text9 = null;
                String text10 = null;
                String text11 = null;
                String text12 = null;
                long[] longs7 = null;
                MediaInfo mediaInfo = null;
                long long5 = 0;
                long long13 = 0;
                double double6 = 0.0d;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // Fields 2 and 3 nest a MediaInfo and a MediaRequest, so this branch
                            // can descend through both of their field trees before returning.
                            mediaInfo = (MediaInfo) SafeParcelReader.readParcelable(parcel, header, MediaInfo.CREATOR);
                            break;
                        case 3:
                            mediaRequest = (MediaRequest) SafeParcelReader.readParcelable(parcel, header, MediaRequest.CREATOR);
                            break;
                        case 4:
                            flag4 = SafeParcelReader.readBooleanObject(parcel, header);
                            break;
                        case 5:
                            long5 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            double6 = SafeParcelReader.readDouble(parcel, header);
                            break;
                        case 7:
                            // Field 7 is a long array and stays null, not empty, when absent.
                            longs7 = SafeParcelReader.readLongArray(parcel, header);
                            break;
                        case 8:
                            text8 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 9:
                            text9 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 10:
                            text10 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 11:
                            text11 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 12:
                            text12 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 13:
                            long13 = SafeParcelReader.readLong(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // read only so that the classes are initialized
                Object detailsDefaults = MediaDetails.defaults;
                Pattern pattern = MediaPatterns.pattern;
                JSONObject json;
                // Field 8 is JSON text, parsed as in case 17. Absence and a parse failure both
                // give null.
                if (text8 != null) {
                    try {
                        json = new JSONObject(text8);
                    } catch (JSONException e) {
                        json = null;
                    }
                } else {
                    json = null;
                }
                // The parsed JSON takes the place of field 8, between the long array and the
                // string from field 9. The other arguments follow field id order.
                return new MediaDetails(mediaInfo, mediaRequest, flag4, long5, double6, longs7, json, text9, text10, text11, text12, long13);
            }
            case 21: {
                int end = SafeParcelReader.readHeader(parcel);
                int int4 = 0;
                ArrayList tracks = null;
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        // Field 2 is a list whose elements are decoded by TrackInfo.CREATOR.
                        tracks = SafeParcelReader.readTypedList(parcel, header, TrackInfo.CREATOR);
                    } else if (field == 3) {
                        bundle = SafeParcelReader.readBundle(parcel, header);
                    } else if (field != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        int4 = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // The constructor takes the list from field 2, the Bundle from field 3, then the
                // int from field 4.
                return new ItemGroup(tracks, bundle, int4);
            }
            case 22: {
                int end = SafeParcelReader.readHeader(parcel);
                int int2 = 0;
                ArrayList groups = null;
                String text3 = null;
                ArrayList tracks = null;
                double double6 = 0.0d;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        int2 = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 3) {
                        text3 = SafeParcelReader.readString(parcel, header);
                    } else if (field == 4) {
                        // Field 4 nests a list of ItemGroup, and each group carries its own
                        // TrackInfo list, so decoding here goes two levels deep.
                        groups = SafeParcelReader.readTypedList(parcel, header, ItemGroup.CREATOR);
                    } else if (field == 5) {
                        tracks = SafeParcelReader.readTypedList(parcel, header, TrackInfo.CREATOR);
                    } else if (field != 6) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        double6 = SafeParcelReader.readDouble(parcel, header);
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // Settings is built with a no-argument constructor and then has its fields
                // assigned. Fields 2 to 6 go to id, label, groups, items and weight, and absent
                // fields are assigned their null or zero starting value.
                Settings settings = new Settings();
                settings.id = int2;
                settings.label = text3;
                settings.groups = groups;
                settings.items = tracks;
                settings.weight = double6;
                return settings;
            }
            case 23: {
                int end = SafeParcelReader.readHeader(parcel);
                // text3 is declared before text2, but only the assignments below decide which
                // field becomes title and which subtitle.
                String text3 = null;
                String text2 = null;
                boolean flag11 = false;
                String text5 = null;
                Settings settings = null;
                ArrayList segments = null;
                int int4 = 0;
                int int7 = 0;
                int int9 = 0;
                long long10 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            text2 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            text3 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            int4 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            text5 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            // Field 6 nests a whole Settings object, and field 8 is a typed list
                            // of Segment.
                            settings = (Settings) SafeParcelReader.readParcelable(parcel, header, Settings.CREATOR);
                            break;
                        case 7:
                            int7 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 8:
                            segments = SafeParcelReader.readTypedList(parcel, header, Segment.CREATOR);
                            break;
                        case 9:
                            int9 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 10:
                            long10 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 11:
                            flag11 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // Built with the same no-argument constructor and field assignments as Settings.
                // Field 2 becomes title and field 3 subtitle, and each of the ten fields is
                // assigned even when absent, then taking null, zero or false.
                MediaRequest mediaRequest = new MediaRequest();
                mediaRequest.title = text2;
                mediaRequest.subtitle = text3;
                mediaRequest.kind = int4;
                mediaRequest.url = text5;
                mediaRequest.settings = settings;
                mediaRequest.count = int7;
                mediaRequest.entries = segments;
                mediaRequest.flags = int9;
                mediaRequest.duration = long10;
                mediaRequest.enabled = flag11;
                return mediaRequest;
            }
            case 24: {
                int end = SafeParcelReader.readHeader(parcel);
                MediaInfo mediaInfo = null;
                String text9 = null;
                long[] longs8 = null;
                int int3 = 0;
                boolean flag4 = false;
                double double5 = 0.0d;
                double double6 = 0.0d;
                double double7 = 0.0d;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // Field 2 nests a MediaInfo, so each Segment can carry a full
                            // MediaInfo tree.
                            mediaInfo = (MediaInfo) SafeParcelReader.readParcelable(parcel, header, MediaInfo.CREATOR);
                            break;
                        case 3:
                            int3 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            flag4 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            double5 = SafeParcelReader.readDouble(parcel, header);
                            break;
                        case 6:
                            double6 = SafeParcelReader.readDouble(parcel, header);
                            break;
                        case 7:
                            double7 = SafeParcelReader.readDouble(parcel, header);
                            break;
                        case 8:
                            longs8 = SafeParcelReader.readLongArray(parcel, header);
                            break;
                        case 9:
                            text9 = SafeParcelReader.readString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // Arguments follow field ids 2 to 9. The three doubles from fields 5 to 7 are 0.0
                // when absent, and the long array is null.
                return new Segment(mediaInfo, int3, flag4, double5, double6, double7, longs8, text9);
            }
            case 25: {
                int end = SafeParcelReader.readHeader(parcel);
                MediaInfo mediaInfo = null;
                long[] longs12 = null;
                String text15 = null;
                ArrayList segments = null;
                StreamInfo streamInfo = null;
                MediaRequest mediaRequest = null;
                TabUiState tabUiState = null;
                TimeRange timeRange = null;
                int int4 = 0;
                int int13 = 0;
                int int14 = 0;
                int int16 = 0;
                int int6 = 0;
                int int7 = 0;
                boolean flag11 = false;
                boolean flag18 = false;
                long long3 = 0;
                long long8 = 0;
                long long9 = 0;
                double double10 = 0.0d;
                double double5 = 0.0d;
                // Handles ids 2 to 22, the widest branch. Each local is named by its field id so
                // the constructor call can be checked against this switch.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            mediaInfo = (MediaInfo) SafeParcelReader.readParcelable(parcel, header, MediaInfo.CREATOR);
                            break;
                        case 3:
                            long3 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 4:
                            int4 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            double5 = SafeParcelReader.readDouble(parcel, header);
                            break;
                        case 6:
                            int6 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 7:
                            int7 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 8:
                            long8 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 9:
                            long9 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 10:
                            double10 = SafeParcelReader.readDouble(parcel, header);
                            break;
                        case 11:
                            flag11 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 12:
                            longs12 = SafeParcelReader.readLongArray(parcel, header);
                            break;
                        case 13:
                            int13 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 14:
                            int14 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 15:
                            text15 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 16:
                            int16 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 17:
                            // Field 17 is a Segment list. Together with fields 2 and 22, one call
                            // here can decode MediaInfo, MediaRequest and Segment trees.
                            segments = SafeParcelReader.readTypedList(parcel, header, Segment.CREATOR);
                            break;
                        case 18:
                            flag18 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 19:
                            streamInfo = (StreamInfo) SafeParcelReader.readParcelable(parcel, header, StreamInfo.CREATOR);
                            break;
                        case 20:
                            tabUiState = (TabUiState) SafeParcelReader.readParcelable(parcel, header, TabUiState.CREATOR);
                            break;
                        case 21:
                            timeRange = (TimeRange) SafeParcelReader.readParcelable(parcel, header, TimeRange.CREATOR);
                            break;
                        case 22:
                            // Field 22 nests a MediaRequest, which can in turn hold Settings and
                            // Segment data.
                            mediaRequest = (MediaRequest) SafeParcelReader.readParcelable(parcel, header, MediaRequest.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // All twenty-one values follow field ids 2 to 22 in order. The nested objects from
                // fields 19 to 22 stay null when absent.
                return new PlaybackState(mediaInfo, long3, int4, double5, int6, int7, long8, long9, double10, flag11, longs12, int13, int14, text15, int16, segments, flag18, streamInfo, tabUiState, timeRange, mediaRequest);
            }
            case 26: {
                int end = SafeParcelReader.readHeader(parcel);
                long long2 = 0;
                long long3 = 0;
                long long6 = 0;
                String text4 = null;
                String text5 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Fields 2, 3 and 6 are longs and fields 4 and 5 are strings.
                    if (field == 2) {
                        long2 = SafeParcelReader.readLong(parcel, header);
                    } else if (field == 3) {
                        long3 = SafeParcelReader.readLong(parcel, header);
                    } else if (field == 4) {
                        text4 = SafeParcelReader.readString(parcel, header);
                    } else if (field == 5) {
                        text5 = SafeParcelReader.readString(parcel, header);
                    } else if (field != 6) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        long6 = SafeParcelReader.readLong(parcel, header);
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // Arguments follow field id order, so the long from field 6 comes after both
                // strings.
                return new StreamInfo(long2, long3, text4, text5, long6);
            }
            case 27: {
                int end = SafeParcelReader.readHeader(parcel);
                String text4 = null;
                String text5 = null;
                String text6 = null;
                String text7 = null;
                String text10 = null;
                ArrayList texts9 = null;
                long long2 = 0;
                int int3 = 0;
                int int8 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            long2 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 3:
                            int3 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            text4 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            text5 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            text6 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 7:
                            text7 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 8:
                            int8 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 9:
                            // Field 9 is a list of strings and stays null when absent.
                            texts9 = SafeParcelReader.readStringList(parcel, header);
                            break;
                        case 10:
                            text10 = SafeParcelReader.readString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // read only so that the class is initialized
                Pattern pattern = MediaPatterns.pattern;
                JSONObject json;
                // Field 10 is JSON text, parsed as in case 17. Absence or a parse failure gives
                // null.
                if (text10 != null) {
                    try {
                        json = new JSONObject(text10);
                    } catch (JSONException e) {
                        json = null;
                    }
                } else {
                    json = null;
                }
                // Fields 2 to 9 are passed in order, then the JSON parsed from field 10.
                return new MediaTrack(long2, int3, text4, text5, text6, text7, int8, texts9, json);
            }
            case 28: {
                int end = SafeParcelReader.readHeader(parcel);
                // Fields 10 and 11 are boxed Booleans, so each keeps three states: true, false,
                // and null when absent.
                Boolean flag11 = null;
                Boolean flag10 = null;
                Uri uri = null;
                String text8 = null;
                ArrayList texts5 = null;
                String text6 = null;
                String text2 = null;
                String text3 = null;
                String text9 = null;
                int int12 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            text2 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            text3 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            SafeParcelReader.readTypedList(parcel, header, TrackInfo.CREATOR);
                            break;
                        case 5:
                            texts5 = SafeParcelReader.readStringList(parcel, header);
                            break;
                        case 6:
                            text6 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 7:
                            // Field 7 is a Uri rebuilt with Uri.CREATOR.
                            uri = (Uri) SafeParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 8:
                            text8 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 9:
                            text9 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 10:
                            flag10 = SafeParcelReader.readBooleanObject(parcel, header);
                            break;
                        case 11:
                            flag11 = SafeParcelReader.readBooleanObject(parcel, header);
                            break;
                        case 12:
                            int12 = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // Arguments follow field ids 2, 3 and 5 to 12 in order.
                return new ProfileData(text2, text3, texts5, text6, uri, text8, text9, flag10, flag11, int12);
            }
            // Reached for every type not listed above, 29 and up as well as negatives, so an
            // unmapped type decodes as ContentLoaded instead of throwing.
            default: {
                int end = SafeParcelReader.readHeader(parcel);
                float float2 = 0.0f;
                String text10 = null;
                String text13 = null;
                int int3 = 0;
                int int4 = 0;
                int int5 = 0;
                int int6 = 0;
                int int7 = 0;
                int int8 = 0;
                int int9 = 0;
                int int11 = 0;
                int int12 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // Field 2 is a float, read with the same size check and raw read as in
                            // case 13.
                            SafeParcelReader.checkFieldSize(parcel, header, 4);
                            float2 = parcel.readFloat();
                            break;
                        case 3:
                            int3 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            int4 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            int5 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            int6 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 7:
                            int7 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 8:
                            int8 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 9:
                            int9 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 10:
                            text10 = SafeParcelReader.readString(parcel, header);
                            break;
                        case 11:
                            int11 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 12:
                            int12 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 13:
                            text13 = SafeParcelReader.readString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.finishHeader(parcel, end);
                // Twelve values in field id order 2 to 13. Fields 10 and 13 are strings, field 2
                // is the float, and the rest are ints that are 0 when absent.
                return new ContentLoaded(float2, int3, int4, int5, int6, int7, int8, int9, text10, int11, int12, text13);
            }
        }
    }

    /**
     * Allocates an array of the given length for the same type mapping as createFromParcel; every
     * element starts as null. Parcel calls this when reading arrays of the type, so if the two
     * switches disagree the array cannot hold the objects createFromParcel returns.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (type) {
            case 0:
                return new FlagStringHolder[size];
            case 1:
                return new FlagBytesStringHolder[size];
            case 2:
                return new ClientInfo[size];
            case 3:
                return new LocationStringHolder[size];
            case 4:
                return new PendingIntentHolder[size];
            case 5:
                return new TitleTextHolder[size];
            case 6:
                return new GoogleSignInAccount[size];
            case 7:
                return new GoogleSignInOptions[size];
            case 8:
                return new SignInAccount[size];
            case 9:
                return new AdapterState[size];
            case 10:
                return new SignInConfiguration[size];
            case 11:
                return new MediaItemData[size];
            case 12:
                return new ErrorInfo[size];
            case 13:
                return new FavoriteVideoCallback[size];
            case 14:
                return new FavoritesSection[size];
            case 15:
                return new QueueEntry[size];
            case 16:
                return new StatusInfo[size];
            case 17:
                return new MediaError[size];
            case 18:
                return new MediaInfo[size];
            case 19:
                return new TimeRange[size];
            case 20:
                return new MediaDetails[size];
            case 21:
                return new ItemGroup[size];
            case 22:
                return new Settings[size];
            case 23:
                return new MediaRequest[size];
            case 24:
                return new Segment[size];
            case 25:
                return new PlaybackState[size];
            case 26:
                return new StreamInfo[size];
            case 27:
                return new MediaTrack[size];
            case 28:
                return new ProfileData[size];
            default:
                // Matches the default branch of createFromParcel, so an unmapped type is handled
                // the same way in both methods.
                return new ContentLoaded[size];
        }
    }
}
