/*
 * Rebuilds records from a parcel, with one creator class serving many record kinds: the int given
 * to the constructor picks the layout createFromParcel reads and the element type newArray
 * allocates. Most layouts follow one pattern: the value from SafeParcelReader.B serves as an end
 * position, a loop reads one int per field and switches on its low 16 bits, each known id is read
 * with a typed SafeParcelReader call, and SafeParcelReader.l runs with the same bound before the
 * record's constructor. A few kinds instead read a single raw int or string, pass it to a parser
 * and turn the parser's checked exception into a RuntimeException. Several records nest others
 * through those classes' CREATORs, and many of the nested classes are ones this same switch also
 * constructs. No state is shared between calls apart from the fixed type, so one instance always
 * yields the same record kind.
 */
package auth.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.ClientInfo;
import app.parcel2.ConsentInfo;
import app.parcel2.FlagBytesStringHolder;
import app.parcel2.FlagStringHolder;
import app.parcel2.IntentHolder;
import app.parcel2.ItemInfo;
import app.parcel2.ProfileInfo;
import app.parcel2.RequestInfo;
import app.parcel2.ScopeInfo;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fido.common.Transport;

import u2.SafeParcelReader;

import java.util.ArrayList;

/**
 * Implements the raw Parcelable.Creator, so createFromParcel returns Object and newArray returns
 * Object[]; a result has to be cast to the record class that matches type.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Values 0 through 28 each have their own case in both switches. Every other value, negative
     * ones included, falls to the default branch that builds ConsentInfo. Being final, it can't
     * change after construction.
     */
    public final int type;
    public ParcelableCreator(int type) {
        this.type = type;
    }

    /**
     * Each branch keeps only local variables and starts reading at the parcel's current position,
     * so one instance can be reused for any number of records of its type.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Cases are listed from 28 down to 0. The order has no effect, since each case ends in its
        // own return or throw and none falls through.
        switch (type){
            case 28:{
                // num starts at 0 and flag at false, so an absent field 6 or 5 reaches ItemInfo as
                // 0 or false, and absent strings or list reach it as null.
                int k= SafeParcelReader.B(parcel),num=0;
                boolean flag=false;
                String s0=null;
                String s1=null;
                String s2=null;
                String s3=null;
                ArrayList<ScopeInfo> list=null;
                // Fields may arrive in any order and may be missing. If an id repeats, the later
                // value overwrites the earlier one, because each branch simply reassigns its
                // local.
                while (parcel.dataPosition()<k){
                    int marker=parcel.readInt();
                    // The char cast keeps only the low 16 bits, so only those bits pick the field,
                    // while the whole marker int is passed on to the read call. For example, any
                    // marker whose low 16 bits equal 3 selects case 3, whatever its upper bits
                    // hold.
                    switch ((char) marker){
                        case 1:
                        s0=SafeParcelReader.g(parcel,marker);
                        break;

                        case 2:
                        s1=SafeParcelReader.g(parcel,marker);
                        break;

                        case 3:
                        s2=SafeParcelReader.g(parcel,marker);
                        break;

                        case 4:
                        s3=SafeParcelReader.g(parcel, marker);
                        break;

                        case 5:
                        flag=SafeParcelReader.q(parcel, marker);
                        break;

                        case 6:
                        num=SafeParcelReader.u(parcel,marker);
                        break;

                        case 7:
                        // Elements are built by ScopeInfo.CREATOR. Type 27 below constructs
                        // ScopeInfo from one string and one boolean.
                        list=SafeParcelReader.j(parcel,marker, ScopeInfo.CREATOR);
                        break;

                        default:
                        // Every id not listed above is handed to A with the full marker instead of
                        // being assigned, and the loop then tests the position against k again.
                        SafeParcelReader.A(parcel,marker);
                        break;
                    }
                }
                // l is called once, after the loop and before the constructor, with the same bound
                // k that the loop used.
                SafeParcelReader.l(parcel,k);
                // Ids 1 to 7 map in order to the seven constructor arguments.
                return new ItemInfo(s0,s1,s2,s3,flag,num,list);
            }
            // ScopeInfo has two fields: id 1 is a string and id 2 is a boolean, which stays false
            // when absent.
            case 27:{
                int k= SafeParcelReader.B(parcel);
                boolean z=false;
                String s=null;
                while (parcel.dataPosition()<k){
                    int i=parcel.readInt();
                    char c=(char)i;
                    switch (c){
                        case 1:
                            s= SafeParcelReader.g(parcel,i);
                            break;

                        case 2:
                            z=SafeParcelReader.q(parcel,i);
                            break;


                            default:
                            SafeParcelReader.A(parcel,i);
                            break;
                    }
                }
                SafeParcelReader.l(parcel,k);
                return new ScopeInfo(s,z);
            }
            // Only id 1 is read, through PendingIntent.CREATOR. A parcel without that field yields
            // an IntentHolder that wraps null.
            case 26:{
                int k= SafeParcelReader.B(parcel);
                PendingIntent pendingIntent=null;
                while (parcel.dataPosition()<k){
                    int marker=parcel.readInt();
                    switch ((char) marker){
                        case 1:
                        pendingIntent=(PendingIntent) SafeParcelReader.f(parcel, marker,PendingIntent.CREATOR);
                        break;
                        default:
                        SafeParcelReader.A(parcel,marker);
                        break;

                    }
                }
                SafeParcelReader.l(parcel,k);
                return new IntentHolder(pendingIntent);
            }
            // Ids 1, 2, 6 and 7 are nested records read through their own CREATORs. ConsentInfo is
            // also the class this creator builds in its default branch. All eight ids map in order
            // to the constructor arguments. The int j starts at 0 and both booleans start at
            // false.
            case 25:{
                int k= SafeParcelReader.B(parcel),j=0;
                boolean z=false;
                boolean flag=false;
                ClientInfo clientInfo=null;
                ConsentInfo consentInfo=null;
                String s=null;
                FlagBytesStringHolder b0=null;
                FlagStringHolder b1=null;
                while (parcel.dataPosition()<k){
                    int marker=parcel.readInt();
                    switch ((char) marker){
                        case 1:
                        clientInfo=(ClientInfo) SafeParcelReader.f(parcel, marker,ClientInfo.CREATOR);
                        break;

                        case 2:
                        consentInfo=(ConsentInfo) SafeParcelReader.f(parcel, marker,ConsentInfo.CREATOR);
                        break;
                        case 3:
                        s=SafeParcelReader.g(parcel, marker);
                        break;

                        case 4:
                        z=SafeParcelReader.q(parcel,marker);
                        break;

                        case 5:
                        j=SafeParcelReader.u(parcel,marker);
                        break;

                        case 6:
                        b0=(FlagBytesStringHolder) SafeParcelReader.f(parcel, marker,FlagBytesStringHolder.CREATOR);
                        break;

                        case 7:
                        b1=(FlagStringHolder) SafeParcelReader.f(parcel, marker,FlagStringHolder.CREATOR);
                        break;

                        case 8:
                        flag=SafeParcelReader.q(parcel, marker);
                        break;

                        default:
                        SafeParcelReader.A(parcel,marker);
                        break;
                    }
                }
                SafeParcelReader.l(parcel,k);
                return new RequestInfo(clientInfo,consentInfo,s,z,j,b0,b1,flag);
            }
            // Type 24 is handled in get24, which uses the same bounded field loop.
            case 24:
                return get24(parcel);
            // Builds the library's AuthorizationRequest, passing ids 1 to 11 to its constructor in
            // id order. The int field, id 11, is declared first as i but passed last. It starts at
            // 0, and the booleans start at false when their fields are absent.
            case 23:{
                int k=SafeParcelReader.B(parcel),i=0;
                ArrayList<Scope> scopes=null;
                String s=null;
                boolean z=false;
                boolean b0=false;
                Account account=null;
                String s0=null;
                String s1=null;
                boolean b2=false;
                Bundle bundle=null;
                boolean b3=false;
                while (parcel.dataPosition()<k){
                    int i1=parcel.readInt();
                    switch ((char) i1){
                        case 1:
                        // The scope list is built element by element through the library's
                        // Scope.CREATOR.
                        scopes=SafeParcelReader.j(parcel, i1, Scope.CREATOR);
                        break;

                        case 2:
                        s=SafeParcelReader.g(parcel,i1);
                        break;

                        case 3:
                        z=SafeParcelReader.q(parcel, i1);
                        break;

                        case 4:
                        b0=SafeParcelReader.q(parcel, i1);
                        break;

                        case 5:
                        // The account is rebuilt through the platform's Account.CREATOR. It stays
                        // null if id 5 never appears.
                        account=(Account) SafeParcelReader.f(parcel, i1,Account.CREATOR);
                        break;

                        case 6:
                        s0=SafeParcelReader.g(parcel,i1);
                        break;

                        case 7:
                        s1=SafeParcelReader.g(parcel, i1);
                        break;

                        case 8:
                        b2=SafeParcelReader.q(parcel, i1);
                        break;

                        case 9:
                        bundle=SafeParcelReader.b(parcel,i1);
                        break;

                        case 10:
                        b3=SafeParcelReader.q(parcel, i1);
                        break;

                        case 11:
                        i=SafeParcelReader.u(parcel, i1);
                        break;

                        default:
                        SafeParcelReader.A(parcel, i1);
                        break;
                    }
                }
                SafeParcelReader.l(parcel,k);
                return new AuthorizationRequest(scopes,s,z,b0,account,s0,s1,b2,bundle,b3,i);
            }
            // Only id 2 is read. There is no branch for id 1, so a field carrying id 1 goes to A
            // like any unknown id.
            case 22:{
                int i= SafeParcelReader.B(parcel);
                String s=null;
                while (parcel.dataPosition()<i){
                    int j=parcel.readInt();
                    char c=(char)j;
                    switch (c){
                        case 2:
                            s= SafeParcelReader.g(parcel,j);
                            break;

                        default:
                            SafeParcelReader.A(parcel,j);
                            break;
                    }
                }
                SafeParcelReader.l(parcel,i);
                return new TextValue(s);
            }
            // SwitchState holds a single boolean under id 1, which is false when the field is
            // absent.
            case 21:{
                int i= SafeParcelReader.B(parcel);
                boolean flag=false;
                while (parcel.dataPosition()<i){
                    int marker=parcel.readInt();
                    switch ((char) marker){
                        case 1:
                            flag=SafeParcelReader.q(parcel, marker);
                            break;

                        default:
                            SafeParcelReader.A(parcel,marker);
                            break;
                    }
                }
                SafeParcelReader.l(parcel,i);
                return new SwitchState(flag);
            }
            // ListHolder wraps a list of SequenceData built through that class's CREATOR. Type 19
            // below constructs SequenceData.
            case 20:{
                int i=SafeParcelReader.B(parcel);
                ArrayList<SequenceData> list=null;
                while (parcel.dataPosition()<i){
                    int marker=parcel.readInt();
                    switch ((char) marker){
                        case 1:
                        list=SafeParcelReader.j(parcel,marker, SequenceData.CREATOR);
                        break;

                        default:
                        SafeParcelReader.A(parcel,marker);
                        break;
                    }
                }
                SafeParcelReader.l(parcel,i);
                return new ListHolder(list);
            }
            // Id 1 is a long read by w, and ids 2 to 4 are byte arrays. The constructor takes the
            // long first and then the three arrays in id order.
            case 19:{
                int k= SafeParcelReader.B(parcel);
                byte[] bytes0=null,bytes1=null,bytes2=null;
                long j=0;
                while (parcel.dataPosition()<k){
                    int marker=parcel.readInt();
                    switch ((char) marker){
                        case 1:
                            j=SafeParcelReader.w(parcel,marker);
                            break;
                        case 2:
                            bytes0=SafeParcelReader.c(parcel,marker);
                            break;
                        case 3:
                            bytes1=SafeParcelReader.c(parcel,marker);
                            break;
                        case 4:
                            bytes2=SafeParcelReader.c(parcel,marker);
                            break;

                        default:
                            SafeParcelReader.A(parcel,marker);
                            break;
                    }
                }
                SafeParcelReader.l(parcel,k);
                return new SequenceData(j,bytes0,bytes1,bytes2);
            }
            // Type 18 has no field loop: it reads one raw int and passes it to
            // CodeParser.decodeByte. Parcelable.Creator.createFromParcel declares no checked
            // exceptions, so CodeException is wrapped in a RuntimeException and reaches the caller
            // unchecked.
            case 18:
                try {
                    return CodeParser.decodeByte(parcel.readInt());
                }
                catch (CodeException exception){
                    throw new RuntimeException(exception);
                }
            // Id 3 goes into a Boolean rather than a boolean. The local starts at null, so an
            // absent field stays distinct from false. The strings from ids 2, 4 and 5 keep their
            // id order in the constructor.
            case 17:{
                int k= SafeParcelReader.B(parcel);
                String s0=null;
                Boolean bool=null;
                String s1=null;
                String s2=null;
                while (parcel.dataPosition()<k){
                    int marker=parcel.readInt();
                    switch ((char) marker){
                        case 2:
                            s0=SafeParcelReader.g(parcel, marker);
                            break;
                        case 3:
                            bool=SafeParcelReader.r(parcel,marker);
                            break;
                        case 4:
                            s1=SafeParcelReader.g(parcel,marker);
                            break;
                        case 5:
                            s2=SafeParcelReader.g(parcel,marker);
                            break;
                        default:
                            SafeParcelReader.A(parcel,marker);
                            break;
                    }
                }
                SafeParcelReader.l(parcel,k);
                return new AccountInfo(s0,bool,s1,s2);
            }
            // All ten fields are nested records, ids 2 through 11, each read through its class's
            // CREATOR and passed to ExtendedRecord in id order. Eight of these classes are also
            // constructed by other cases here: 22, 20, 13, 0, 21, 2, 1 and 3.
            case 16:{
                int k=SafeParcelReader.B(parcel);
                TextValue textValue=null;
                ListHolder list=null;
                OptionFlag optionFlag=null;
                Payload payload=null;
                ConfigData configData=null;
                ToggleData toggleData=null;
                SwitchState switchState=null;
                TokenData tokenData=null;
                EnabledState enabledState=null;
                ChunkData chunkData=null;
                while (parcel.dataPosition()<k){
                    int marker=parcel.readInt();
                    switch ((char) marker){
                        case 2:
                            textValue=(TextValue) SafeParcelReader.f(parcel, marker,TextValue.CREATOR);
                            break;

                        case 3:
                            list=(ListHolder) SafeParcelReader.f(parcel, marker,ListHolder.CREATOR);
                            break;

                        case 4:
                            optionFlag=(OptionFlag) SafeParcelReader.f(parcel, marker,OptionFlag.CREATOR);
                            break;

                        case 5:
                            payload=(Payload) SafeParcelReader.f(parcel, marker,Payload.CREATOR);
                            break;

                        case 6:
                            configData=(ConfigData) SafeParcelReader.f(parcel, marker,ConfigData.CREATOR);
                            break;

                        case 7:
                            toggleData=(ToggleData) SafeParcelReader.f(parcel, marker,ToggleData.CREATOR);
                            break;

                        case 8:
                            switchState=(SwitchState) SafeParcelReader.f(parcel, marker,SwitchState.CREATOR);
                            break;

                        case 9:
                            tokenData= (TokenData) SafeParcelReader.f(parcel, marker,TokenData.CREATOR);
                            break;

                        case 10:
                            enabledState=(EnabledState) SafeParcelReader.f(parcel, marker, EnabledState.CREATOR);
                            break;

                        case 11:
                            chunkData= (ChunkData) SafeParcelReader.f(parcel, marker, ChunkData.CREATOR);
                            break;

                        default:
                            SafeParcelReader.A(parcel,marker);
                            break;
                    }
                }
                SafeParcelReader.l(parcel, k);
                return new ExtendedRecord(textValue,list,optionFlag,payload,configData,toggleData,switchState,tokenData,enabledState,chunkData);
            }
            // Type 15 reads one raw string, with no field loop, and passes it to
            // KeyParser.fromString. A ValueException comes out wrapped in a RuntimeException.
            case 15:
                try {
                    return KeyParser.fromString(parcel.readString());
                }
                catch (ValueException exception){
                    throw new RuntimeException(exception);
                }
            // Type 14 follows the same single-string pattern as type 15, but uses ModeParser and
            // wraps LookupException.
            case 14:
                try {
                    return ModeParser.fromString(parcel.readString());
                }
                catch (LookupException lookupException){
                    throw new RuntimeException(lookupException);
                }
            case 13:{
                int j=SafeParcelReader.B(parcel);
                boolean z=false;
                while (parcel.dataPosition()<j){
                    int i=parcel.readInt();
                    switch ((char) i){
                        case 1:
                        z=SafeParcelReader.q(parcel, i);
                        break;

                        default:
                        SafeParcelReader.A(parcel,i);
                        break;
                    }
                }
                SafeParcelReader.l(parcel,j);
                return new OptionFlag(z);
            }
            case 12:{
                int k= SafeParcelReader.B(parcel);
                String s=null,t=null;
                while (parcel.dataPosition()<k){
                    int half=parcel.readInt();
                    switch ((char) half){
                        case 2:
                            s= SafeParcelReader.g(parcel, half);
                            break;

                        case 3:
                            t= SafeParcelReader.g(parcel,half);
                            break;

                        default:
                            SafeParcelReader.A(parcel,half);
                            break;
                    }
                }
                SafeParcelReader.l(parcel,k);
                return new PairInfo(s,t);
            }
            // Type 11 uses the same single-string pattern with FormatParser, and DecodeException
            // is wrapped in a RuntimeException.
            case 11:
                try {
                    return FormatParser.fromString(parcel.readString());
                }
                catch (DecodeException exception){
                    throw new RuntimeException(exception);
                }
            // Unlike the other string-parsing cases, this one replaces a null from readString with
            // an empty string, so VersionParser never receives null.
            case 10:
                try {
                    String s=parcel.readString();
                    return VersionParser.fromString(s!=null?s:"");
                }
                catch (FormatException exception){
                    throw new RuntimeException(exception);
                }
            // Here the constructor order differs from id order: the three strings from ids 3 to 5
            // come first, and the byte array from id 2 is passed last.
            case 9:{
                int i= SafeParcelReader.B(parcel);
                byte[] bytes=null;
                String s=null,t=null,u=null;
                while (parcel.dataPosition()<i){
                    int marker=parcel.readInt();
                    switch ((char) marker){
                        case 2:
                            bytes=SafeParcelReader.c(parcel,marker);
                            break;
                        case 3:
                            s=SafeParcelReader.g(parcel,marker);
                            break;
                        case 4:
                            t=SafeParcelReader.g(parcel,marker);
                            break;
                        case 5:
                            u=SafeParcelReader.g(parcel,marker);
                            break;

                        default:
                            SafeParcelReader.A(parcel,marker);
                            break;
                    }
                }
                SafeParcelReader.l(parcel,i);
                return new ExtendedInfo(s,t,u,bytes);
            }
            // Type 8 reads one raw string and parses it with ProtocolParser, turning a
            // ParseException into a RuntimeException.
            case 8:
                try {
                    return ProtocolParser.fromString(parcel.readString());
                }
                catch (ParseException exception){
                    throw new RuntimeException(exception);
                }
            // NameInfo takes the three strings from ids 2, 3 and 4 in that order. There is no
            // branch for id 1.
            case 7:{
                int k= SafeParcelReader.B(parcel);
                String s0=null;
                String s1=null;
                String s2=null;
                while (parcel.dataPosition()<k){
                    int marker=parcel.readInt();
                    switch ((char) marker){
                        case 2:
                            s0=SafeParcelReader.g(parcel, marker);
                            break;

                        case 3:
                            s1=SafeParcelReader.g(parcel,marker);
                            break;

                        case 4:
                            s2=SafeParcelReader.g(parcel,marker);
                            break;

                        default:
                            SafeParcelReader.A(parcel,marker);
                            break;
                    }
                }
                SafeParcelReader.l(parcel,k);
                return new NameInfo(s0,s1,s2);
            }
            // Id 3 goes through v into an Integer, which stays null when absent. The constructor
            // takes the string from id 2 first and then the Integer.
            case 6:{
                int i=SafeParcelReader.B(parcel);
                Integer k=null;
                String s=null;
                while (parcel.dataPosition()<i){
                    int marker=parcel.readInt();
                    switch ((char) marker){
                        case 2:
                            s=SafeParcelReader.g(parcel, marker);
                            break;

                        case 3:
                            k= SafeParcelReader.v(parcel,marker);
                            break;

                        default:
                        SafeParcelReader.A(parcel,marker);
                        break;
                    }
                }
                SafeParcelReader.l(parcel,i);
                return new IdentifierInfo(s,k);
            }
            // Id 4 is a list built through the fido library's Transport.CREATOR. The string from
            // id 2 and the bytes from id 3 come before it in the constructor.
            case 5:{
                int i=SafeParcelReader.B(parcel);
                String s=null;
                byte[] bytes=null;
                ArrayList<Transport> list=null;
                while (parcel.dataPosition()<i){
                    int marker=parcel.readInt();
                    switch ((char) marker){
                        case 2:
                            s=SafeParcelReader.g(parcel, marker);
                            break;

                        case 3:
                            bytes=SafeParcelReader.c(parcel, marker);
                            break;

                        case 4:
                            list=SafeParcelReader.j(parcel, marker, Transport.CREATOR);
                            break;

                        default:
                        SafeParcelReader.A(parcel,marker);
                        break;
                    }
                }
                SafeParcelReader.l(parcel, i);
                return new TransportInfo(s,bytes,list);
            }
            // Ids 2 to 12 map in order to the eleven constructor arguments. The nested record
            // classes are the ones built by cases 7, 9, 6, 5, 17, 12 and 16 of this switch, so one
            // CompositeData can hold most of the other layouts. The Double and Integer locals stay
            // null when their fields are missing.
            case 4:{
                int k=SafeParcelReader.B(parcel);
                NameInfo nameInfo=null;
                ExtendedInfo extendedInfo=null;
                byte[] bytes=null;
                ArrayList<IdentifierInfo> list0=null;
                Double double_=null;
                ArrayList<TransportInfo> list1=null;
                AccountInfo accountInfo=null;
                Integer integer=null;
                PairInfo pairInfo=null;
                String s0=null;
                ExtendedRecord extendedRecord=null;
                while (parcel.dataPosition()<k){
                    int marker=parcel.readInt();
                    switch ((char) marker){
                        case 2:
                            nameInfo=(NameInfo) SafeParcelReader.f(parcel, marker,NameInfo.CREATOR);
                            break;

                        case 3:
                            extendedInfo=(ExtendedInfo) SafeParcelReader.f(parcel, marker,ExtendedInfo.CREATOR);
                            break;

                        case 4:
                            bytes=SafeParcelReader.c(parcel, marker);
                            break;

                        case 5:
                            list0=SafeParcelReader.j(parcel, marker, IdentifierInfo.CREATOR);
                            break;

                        case 6:
                            // The Double field is read by hand instead of through a typed reader.
                            // A zero from x sets the value to null, and that also clears any
                            // double set by an earlier id-6 field.
                            int i=SafeParcelReader.x(parcel,marker);
                            if (i==0) {
                                double_=null;
                                break;
                            }
                            else {
                                // D gets the value from x together with 8, the byte width of the
                                // Java double that readDouble takes next.
                                SafeParcelReader.D(parcel,i,8);
                                double_=parcel.readDouble();
                                break;
                            }

                        case 7:
                            list1=SafeParcelReader.j(parcel, marker, TransportInfo.CREATOR);
                            break;

                        case 8:
                            accountInfo=(AccountInfo) SafeParcelReader.f(parcel, marker,AccountInfo.CREATOR);
                            break;

                        case 9:
                            integer=SafeParcelReader.v(parcel, marker);
                            break;

                        case 10:
                            pairInfo=(PairInfo) SafeParcelReader.f(parcel, marker,PairInfo.CREATOR);
                            break;

                        case 11:
                            s0=SafeParcelReader.g(parcel, marker);
                            break;

                        case 12:
                            extendedRecord=(ExtendedRecord) SafeParcelReader.f(parcel, marker,ExtendedRecord.CREATOR);
                            break;

                        default:
                            SafeParcelReader.A(parcel,marker);
                            break;
                    }
                }
                SafeParcelReader.l(parcel, k);
                return new CompositeData(nameInfo,extendedInfo,bytes,list0,double_,list1,accountInfo,integer,pairInfo,s0,
                        extendedRecord);
            }
            // ChunkData holds an array of byte arrays, and its only field, id 1, is decoded inline
            // below.
            case 3:{
                int k= SafeParcelReader.B(parcel);
                byte[][] chunk=null;
                while (parcel.dataPosition()<k){
                    int j=parcel.readInt();
                    switch ((char) j){
                        case 1:
                            // i is used below as the field's length in bytes, counted from the
                            // position l taken right after this call.
                            int i=SafeParcelReader.x(parcel,j);
                            // l marks where the array data begins, so that reading can later
                            // resume at exactly l + i.
                            int l=parcel.dataPosition();
                            // an empty field clears any array read before
                            if (i==0) {
                                chunk=null;
                                break;
                            }
                            // The first int of the field is taken as the element count.
                            int count=parcel.readInt();
                            // Each element needs at least the 4-byte length int that
                            // createByteArray reads, so more than dataAvail()/4 elements cannot be
                            // present. For example, with 20 bytes left the count may be at most 5.
                            // A negative count is rejected here, before new byte[count][] would
                            // throw NegativeArraySizeException.
                            if (count<0 || count>parcel.dataAvail()/4)
                                throw new BadParcelableException("Invalid array length: "+count);
                            chunk=new byte[count][];
                            for (int marker=0;marker<count;marker++)
                                chunk[marker]=parcel.createByteArray();
                            // The position is set from the field's stated size, not from where the
                            // last element ended. For example, with l = 100 and i = 40, reading
                            // resumes at 140 even if the elements used more or fewer bytes.
                            parcel.setDataPosition(l+i);
                            break;

                        default:
                            SafeParcelReader.A(parcel,j);
                            break;
                    }
                }
                SafeParcelReader.l(parcel,k);
                return new ChunkData(chunk);
            }
            // TokenData wraps one string under id 1, which is null when the field is absent.
            case 2:{
                int j=SafeParcelReader.B(parcel);
                String s=null;
                while (parcel.dataPosition()<j){
                    int i=parcel.readInt();
                        switch ((char) i){
                            case 1:
                            s=SafeParcelReader.g(parcel, i);
                            break;
                            default:
                            SafeParcelReader.A(parcel,i);
                            break;
                    }
                }
                SafeParcelReader.l(parcel,j);
                return new TokenData(s);
            }
            // EnabledState wraps one boolean under id 1, with false as the default.
            case 1:{
                int j=SafeParcelReader.B(parcel);
                boolean z=false;
                while (parcel.dataPosition()<j){
                    int i=parcel.readInt();
                    switch ((char) i){
                        case 1:
                        z=SafeParcelReader.q(parcel, i);
                        break;

                        default:
                        SafeParcelReader.A(parcel,i);
                        break;
                    }
                }
                SafeParcelReader.l(parcel,j);
                return new EnabledState(z);
            }
            // ToggleData uses an if/else in place of a switch, with the same effect: low 16 bits
            // equal to 1 go to q, and anything else goes to A.
            case 0:{
                int j= SafeParcelReader.B(parcel);
                boolean z=false;
                while (parcel.dataPosition()<j){
                int k=parcel.readInt();
                    if ((char)k==1)
                    z=SafeParcelReader.q(parcel, k);
                    else
                    SafeParcelReader.A(parcel,k);
                }
            SafeParcelReader.l(parcel,j);
            return new ToggleData(z);
            }
            // Any type outside 0 to 28 lands here and builds ConsentInfo. Ids 1 to 9 are passed to
            // the constructor in id order, mixing three booleans, four strings, a string list and
            // a ScopeInfo list.
            default:{
                int k= SafeParcelReader.B(parcel);
                String s0=null;
                String s1=null;
                String s2=null;
                ArrayList<String> list0=null;
                ArrayList<ScopeInfo> list1=null;
                String s3=null;
                boolean b0=false;
                boolean b1=false;
                boolean b2=false;
                while (parcel.dataPosition()<k){
                    int marker=parcel.readInt();
                    switch ((char) marker){
                        case 1:
                        b0=SafeParcelReader.q(parcel,marker);
                        break;

                        case 2:
                        s0=SafeParcelReader.g(parcel,marker);
                        break;

                        case 3:
                        s1=SafeParcelReader.g(parcel,marker);
                        break;

                        case 4:
                        b1=SafeParcelReader.q(parcel,marker);
                        break;

                        case 5:
                        s2=SafeParcelReader.g(parcel,marker);
                        break;

                        case 6:
                        // Id 6 is a list of plain strings read by h, unlike id 8, whose elements
                        // are ScopeInfo records.
                        list0=SafeParcelReader.h(parcel,marker);
                        break;

                        case 7:
                        b2=SafeParcelReader.q(parcel,marker);
                        break;

                        case 8:
                        list1=SafeParcelReader.j(parcel,marker, ScopeInfo.CREATOR);
                        break;

                        case 9:
                        s3=SafeParcelReader.g(parcel,marker);
                        break;

                        default:
                        SafeParcelReader.A(parcel,marker);
                        break;
                    }
                }
                SafeParcelReader.l(parcel,k);
                return new ConsentInfo(b0,s0,s1,b1,s2,list0,b2,list1,s3);
            }
        }
    }

    /**
     * Builds ProfileInfo for type 24 with the same bounded loop. Ids 1 to 7 map in order to the
     * constructor: three strings, a string list, a GoogleSignInAccount and a PendingIntent read
     * through their CREATORs, and a Bundle. Any field that is absent reaches the constructor as
     * null.
     */
    private Object get24(Parcel parcel) {
        int k= SafeParcelReader.B(parcel);
        String s0=null;
        String s1=null;
        String s2=null;
        ArrayList<String> list=null;
        GoogleSignInAccount googleSignInAccount=null;
        PendingIntent pendingIntent=null;
        Bundle bundle=null;
        while (parcel.dataPosition()<k){
            int i=parcel.readInt();
            switch ((char) i){
                case 1:
                s0=SafeParcelReader.g(parcel,i);
                break;

                case 2:
                s1=SafeParcelReader.g(parcel,i);
                break;

                case 3:
                s2=SafeParcelReader.g(parcel,i);
                break;

                case 4:
                list=SafeParcelReader.h(parcel,i);
                break;

                case 5:
                googleSignInAccount=(GoogleSignInAccount) SafeParcelReader.f(parcel, i,GoogleSignInAccount.CREATOR);
                break;

                case 6:
                pendingIntent=(PendingIntent) SafeParcelReader.f(parcel, i,PendingIntent.CREATOR);
                break;

                case 7:
                bundle=SafeParcelReader.b(parcel,i);
                break;

                default:
                SafeParcelReader.A(parcel,i);
                break;
            }
        }
        SafeParcelReader.l(parcel,k);
        return new ProfileInfo(s0,s1,s2,list,googleSignInAccount,pendingIntent,bundle);
    }

    /**
     * Mirrors createFromParcel case by case: each type allocates an array of the class its branch
     * names, and the default again means ConsentInfo. A negative size makes the allocation throw
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (type){
            case 28:
                return new ItemInfo[size];
            case 27:
                return new ScopeInfo[size];
            case 26:
                return new IntentHolder[size];
            case 25:
                return new RequestInfo[size];
            case 24:
                return new ProfileInfo[size];
            case 23:
                return new AuthorizationRequest[size];
            case 22:
                return new TextValue[size];
            case 21:
                return new SwitchState[size];
            case 20:
                return new ListHolder[size];
            case 19:
                return new SequenceData[size];
            case 18:
                return new CodeParser[size];
            case 17:
                return new AccountInfo[size];
            case 16:
                return new ExtendedRecord[size];
            case 15:
                return new KeyParser[size];
            case 14:
                return new ModeParser[size];
            case 13:
                return new OptionFlag[size];
            case 12:
                return new PairInfo[size];
            case 11:
                return new FormatParser[size];
            case 10:
                return new VersionParser[size];
            case 9:
                return new ExtendedInfo[size];
            case 8:
                return new ProtocolParser[size];
            case 7:
                return new NameInfo[size];
            case 6:
                return new IdentifierInfo[size];
            case 5:
                return new TransportInfo[size];
            case 4:
                return new CompositeData[size];
            case 3:
                return new ChunkData[size];
            case 2:
                return new TokenData[size];
            case 1:
                return new EnabledState[size];
            case 0:
                return new ToggleData[size];
            default:
                // Matches the default branch of createFromParcel, which builds ConsentInfo for
                // every type value outside 0 to 28.
                return new ConsentInfo[size];
        }


    }
}
