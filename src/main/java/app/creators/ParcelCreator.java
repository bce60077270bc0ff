package app.creators;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.appset.zza;
import com.google.android.gms.appset.zzc;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzak;
import com.google.android.gms.measurement.internal.zzbc;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zznk;
import com.google.android.gms.measurement.internal.zzok;
import com.google.android.gms.measurement.internal.zzp;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;
import com.google.android.material.badge.BadgeState$State;

import de.mrapp.android.dialog.ScrollableArea;

import java.util.ArrayList;
import java.util.Locale;

import serialization.ParcelReader;
import util.Logger;

public final class ParcelCreator implements Parcelable.Creator {
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0:
                {
                    int end = ParcelReader.readHeader(parcel);
                    String text2 = null;
                    int int3 = 0;
                    int int4 = 0;
                    boolean flag5 = false;
                    boolean flag6 = false;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch (((char) header)) {
                            case '\u0002':
                                text2 = ParcelReader.readString(parcel, header);
                                break;
                            case '\u0003':
                                int3 = ParcelReader.readInt(parcel, header);
                                break;
                            case '\u0004':
                                int4 = ParcelReader.readInt(parcel, header);
                                break;
                            case '\u0005':
                                flag5 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case '\u0006':
                                flag6 = ParcelReader.readBoolean(parcel, header);
                                break;
                            default:
                                ParcelReader.skipField(parcel, header);
                                break;
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new VersionInfoParcel(text2, int3, int4, flag5, flag6);
                }
            case 1:
                {
                    int end = ParcelReader.readHeader(parcel);
                    int valueD = 0;
                    int valueU = 0;
                    byte flagB = -1;
                    byte flagC = -1;
                    CameraPosition camera = null;
                    byte flagF = -1;
                    byte flagG = -1;
                    byte flagH = -1;
                    byte flagI = -1;
                    byte flagJ = -1;
                    byte flagK = -1;
                    byte flagL = -1;
                    byte flagM = -1;
                    byte flagN = -1;
                    byte flagR = -1;
                    Float floatO = null;
                    Float floatP = null;
                    LatLngBounds bounds = null;
                    Integer integerS = null;
                    String textT = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch (((char) header)) {
                            case '\u0002':
                                flagB = ParcelReader.readByte(parcel, header);
                                break;
                            case '\u0003':
                                flagC = ParcelReader.readByte(parcel, header);
                                break;
                            case '\u0004':
                                valueD = ParcelReader.readInt(parcel, header);
                                break;
                            case '\u0005':
                                camera = (CameraPosition) ParcelReader.readParcelable(parcel, header, CameraPosition.CREATOR);
                                break;
                            case '\u0006':
                                flagF = ParcelReader.readByte(parcel, header);
                                break;
                            case 7:
                                flagG = ParcelReader.readByte(parcel, header);
                                break;
                            case '\b':
                                flagH = ParcelReader.readByte(parcel, header);
                                break;
                            case '\t':
                                flagI = ParcelReader.readByte(parcel, header);
                                break;
                            case '\n':
                                flagJ = ParcelReader.readByte(parcel, header);
                                break;
                            case 11:
                                flagK = ParcelReader.readByte(parcel, header);
                                break;
                            case '\f':
                                flagL = ParcelReader.readByte(parcel, header);
                                break;
                            case 14:
                                flagM = ParcelReader.readByte(parcel, header);
                                break;
                            case 15:
                                flagN = ParcelReader.readByte(parcel, header);
                                break;
                            case 16:
                                floatO = ParcelReader.readFloatObject(parcel, header);
                                break;
                            case 17:
                                floatP = ParcelReader.readFloatObject(parcel, header);
                                break;
                            case 18:
                                bounds = (LatLngBounds) ParcelReader.readParcelable(parcel, header, LatLngBounds.CREATOR);
                                break;
                            case 19:
                                flagR = ParcelReader.readByte(parcel, header);
                                break;
                            case 20:
                                {
                                    int size = ParcelReader.readSize(parcel, header);
                                    if (size == 0) {
                                        integerS = null;
                                        break;
                                    }
                                    ParcelReader.ensureSize(parcel, size, 4);
                                    integerS = parcel.readInt();
                                    break;
                                }
                            case 21:
                                textT = ParcelReader.readString(parcel, header);
                                break;
                            case 23:
                                valueU = ParcelReader.readInt(parcel, header);
                                break;
                            default:
                                ParcelReader.skipField(parcel, header);
                                break;
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    GoogleMapOptions options = new GoogleMapOptions(0);
                    options.D = -1;
                    options.O = null;
                    options.P = null;
                    options.Q = null;
                    options.S = null;
                    options.T = null;
                    options.B = Logger.byteToBoolean(flagB);
                    options.C = Logger.byteToBoolean(flagC);
                    options.D = valueD;
                    options.E = camera;
                    options.F = Logger.byteToBoolean(flagF);
                    options.G = Logger.byteToBoolean(flagG);
                    options.H = Logger.byteToBoolean(flagH);
                    options.I = Logger.byteToBoolean(flagI);
                    options.J = Logger.byteToBoolean(flagJ);
                    options.K = Logger.byteToBoolean(flagK);
                    options.L = Logger.byteToBoolean(flagL);
                    options.M = Logger.byteToBoolean(flagM);
                    options.N = Logger.byteToBoolean(flagN);
                    options.O = floatO;
                    options.P = floatP;
                    options.Q = bounds;
                    options.R = Logger.byteToBoolean(flagR);
                    options.S = integerS;
                    options.T = textT;
                    options.U = valueU;
                    return options;
                }
            case 2:
                {
                    int end = ParcelReader.readHeader(parcel);
                    LatLng target = null;
                    float zoom = 0f;
                    float tilt = 0f;
                    float bearing = 0f;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch (((char) header)) {
                            case '\u0002':
                                target = (LatLng) ParcelReader.readParcelable(parcel, header, LatLng.CREATOR);
                                break;
                            case '\u0003':
                                zoom = ParcelReader.readFloat(parcel, header);
                                break;
                            case '\u0004':
                                tilt = ParcelReader.readFloat(parcel, header);
                                break;
                            case '\u0005':
                                bearing = ParcelReader.readFloat(parcel, header);
                                break;
                            default:
                                ParcelReader.skipField(parcel, header);
                                break;
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new CameraPosition(target, zoom, tilt, bearing);
                }
            case 3:
                {
                    int end = ParcelReader.readHeader(parcel);
                    LatLng southwest = null;
                    LatLng northeast = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = ((char) header);
                        if (field == '\u0002') {
                            southwest = (LatLng) ParcelReader.readParcelable(parcel, header, LatLng.CREATOR);
                        } else if (field == '\u0003') {
                            northeast = (LatLng) ParcelReader.readParcelable(parcel, header, LatLng.CREATOR);
                        } else {
                            ParcelReader.skipField(parcel, header);
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new LatLngBounds(southwest, northeast);
                }
            case 4:
                {
                    int end = ParcelReader.readHeader(parcel);
                    double latitude = 0.0;
                    double longitude = 0.0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = ((char) header);
                        if (field == '\u0002') {
                            ParcelReader.ensureFieldSize(parcel, header, 8);
                            latitude = parcel.readDouble();
                        } else if (field == '\u0003') {
                            ParcelReader.ensureFieldSize(parcel, header, 8);
                            longitude = parcel.readDouble();
                        } else {
                            ParcelReader.skipField(parcel, header);
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new LatLng(latitude, longitude);
                }
            case 5:
                {
                    int end = ParcelReader.readHeader(parcel);
                    String text2 = null;
                    String text3 = null;
                    zzok entry4 = null;
                    String text7 = null;
                    zzbh nested8 = null;
                    zzbh nested10 = null;
                    zzbh nested12 = null;
                    long long5 = 0;
                    long long9 = 0;
                    long long11 = 0;
                    boolean flag6 = false;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch (((char) header)) {
                            case '\u0002':
                                text2 = ParcelReader.readString(parcel, header);
                                break;
                            case '\u0003':
                                text3 = ParcelReader.readString(parcel, header);
                                break;
                            case '\u0004':
                                entry4 = (zzok) ParcelReader.readParcelable(parcel, header, zzok.CREATOR);
                                break;
                            case '\u0005':
                                long5 = ParcelReader.readLong(parcel, header);
                                break;
                            case '\u0006':
                                flag6 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 7:
                                text7 = ParcelReader.readString(parcel, header);
                                break;
                            case '\b':
                                nested8 = (zzbh) ParcelReader.readParcelable(parcel, header, zzbh.CREATOR);
                                break;
                            case '\t':
                                long9 = ParcelReader.readLong(parcel, header);
                                break;
                            case '\n':
                                nested10 = (zzbh) ParcelReader.readParcelable(parcel, header, zzbh.CREATOR);
                                break;
                            case 11:
                                long11 = ParcelReader.readLong(parcel, header);
                                break;
                            case '\f':
                                nested12 = (zzbh) ParcelReader.readParcelable(parcel, header, zzbh.CREATOR);
                                break;
                            default:
                                ParcelReader.skipField(parcel, header);
                                break;
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new zzaf(text2, text3, entry4, long5, flag6, text7, nested8, long9, nested10, long11, nested12);
                }
            case 6:
                {
                    int end = ParcelReader.readHeader(parcel);
                    Bundle bundle = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        if (((char) header) == '\u0001') {
                            bundle = ParcelReader.readBundle(parcel, header);
                        } else {
                            ParcelReader.skipField(parcel, header);
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new zzak(bundle);
                }
            case 7:
                {
                    int end = ParcelReader.readHeader(parcel);
                    Bundle bundle = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        if (((char) header) == '\u0002') {
                            bundle = ParcelReader.readBundle(parcel, header);
                        } else {
                            ParcelReader.skipField(parcel, header);
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new zzbc(bundle);
                }
            case 8:
                {
                    int end = ParcelReader.readHeader(parcel);
                    String text2 = null;
                    zzbc params3 = null;
                    String text4 = null;
                    long long5 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = ((char) header);
                        if (field == '\u0002') {
                            text2 = ParcelReader.readString(parcel, header);
                        } else if (field == '\u0003') {
                            params3 = (zzbc) ParcelReader.readParcelable(parcel, header, zzbc.CREATOR);
                        } else if (field == '\u0004') {
                            text4 = ParcelReader.readString(parcel, header);
                        } else if (field == '\u0005') {
                            long5 = ParcelReader.readLong(parcel, header);
                        } else {
                            ParcelReader.skipField(parcel, header);
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new zzbh(text2, params3, text4, long5);
                }
            case 9:
                {
                    int end = ParcelReader.readHeader(parcel);
                    String text1 = null;
                    long long2 = 0;
                    int int3 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch (((char) header)) {
                            case '\u0001':
                                text1 = ParcelReader.readString(parcel, header);
                                break;
                            case '\u0002':
                                long2 = ParcelReader.readLong(parcel, header);
                                break;
                            case '\u0003':
                                int3 = ParcelReader.readInt(parcel, header);
                                break;
                            default:
                                ParcelReader.skipField(parcel, header);
                                break;
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new zznk(int3, long2, text1);
                }
            case 10:
                {
                    int end = ParcelReader.readHeader(parcel);
                    String text2 = null;
                    String text3 = null;
                    String text4 = null;
                    String text5 = null;
                    String text8 = null;
                    String text12 = null;
                    String text19 = null;
                    Boolean optionalFlag21 = null;
                    ArrayList list23 = null;
                    String text24 = null;
                    String text27 = null;
                    String text35 = null;
                    long long6 = 0;
                    long long7 = 0;
                    long long13 = 0;
                    long long14 = 0;
                    long long22 = 0;
                    long long29 = 0;
                    long long34 = 0;
                    long long11 = Integer.MIN_VALUE;
                    String text25 = "";
                    String text26 = "";
                    String text31 = "";
                    String text36 = "";
                    boolean flag9 = true;
                    boolean flag10 = false;
                    int int15 = 0;
                    boolean flag16 = true;
                    boolean flag18 = false;
                    boolean flag28 = false;
                    int int30 = 100;
                    int int32 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch (((char) header)) {
                            case '\u0002':
                                text2 = ParcelReader.readString(parcel, header);
                                break;
                            case '\u0003':
                                text3 = ParcelReader.readString(parcel, header);
                                break;
                            case '\u0004':
                                text4 = ParcelReader.readString(parcel, header);
                                break;
                            case '\u0005':
                                text5 = ParcelReader.readString(parcel, header);
                                break;
                            case '\u0006':
                                long6 = ParcelReader.readLong(parcel, header);
                                break;
                            case '\u0007':
                                long7 = ParcelReader.readLong(parcel, header);
                                break;
                            case '\b':
                                text8 = ParcelReader.readString(parcel, header);
                                break;
                            case '\t':
                                flag9 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case '\n':
                                flag10 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 11:
                                long11 = ParcelReader.readLong(parcel, header);
                                break;
                            case '\f':
                                text12 = ParcelReader.readString(parcel, header);
                                break;
                            case '\r':
                                long13 = ParcelReader.readLong(parcel, header);
                                break;
                            case 14:
                                long14 = ParcelReader.readLong(parcel, header);
                                break;
                            case 15:
                                int15 = ParcelReader.readInt(parcel, header);
                                break;
                            case 16:
                                flag16 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 18:
                                flag18 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 19:
                                text19 = ParcelReader.readString(parcel, header);
                                break;
                            case 21:
                                {
                                    int size = ParcelReader.readSize(parcel, header);
                                    if (size == 0) {
                                        optionalFlag21 = null;
                                        break;
                                    }
                                    ParcelReader.ensureSize(parcel, size, 4);
                                    optionalFlag21 = parcel.readInt() != 0;
                                    break;
                                }
                            case 22:
                                long22 = ParcelReader.readLong(parcel, header);
                                break;
                            case 23:
                                list23 = ParcelReader.readStringList(parcel, header);
                                break;
                            case 24:
                                text24 = ParcelReader.readString(parcel, header);
                                break;
                            case 25:
                                text25 = ParcelReader.readString(parcel, header);
                                break;
                            case 26:
                                text26 = ParcelReader.readString(parcel, header);
                                break;
                            case 27:
                                text27 = ParcelReader.readString(parcel, header);
                                break;
                            case 28:
                                flag28 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 29:
                                long29 = ParcelReader.readLong(parcel, header);
                                break;
                            case 30:
                                int30 = ParcelReader.readInt(parcel, header);
                                break;
                            case 31:
                                text31 = ParcelReader.readString(parcel, header);
                                break;
                            case ' ':
                                int32 = ParcelReader.readInt(parcel, header);
                                break;
                            case '\"':
                                long34 = ParcelReader.readLong(parcel, header);
                                break;
                            case '#':
                                text35 = ParcelReader.readString(parcel, header);
                                break;
                            case '$':
                                text36 = ParcelReader.readString(parcel, header);
                                break;
                            default:
                                ParcelReader.skipField(parcel, header);
                                break;
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new zzp(text2, text3, text4, text5, long6, long7, text8, flag9, flag10, long11, text12, long13, long14, int15, flag16, flag18, text19, optionalFlag21, long22, list23, text24, text25, text26, text27, flag28, long29, int30, text31, int32, long34, text35, text36);
                }
            case 11:
                {
                    int end = ParcelReader.readHeader(parcel);
                    String text2 = null;
                    Long optionalLong4 = null;
                    Float float5 = null;
                    String text6 = null;
                    String text7 = null;
                    Double optionalDouble8 = null;
                    long long3 = 0;
                    int int1 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch (((char) header)) {
                            case '\u0001':
                                int1 = ParcelReader.readInt(parcel, header);
                                break;
                            case '\u0002':
                                text2 = ParcelReader.readString(parcel, header);
                                break;
                            case '\u0003':
                                long3 = ParcelReader.readLong(parcel, header);
                                break;
                            case '\u0004':
                                {
                                    int size = ParcelReader.readSize(parcel, header);
                                    if (size == 0) {
                                        optionalLong4 = null;
                                        break;
                                    }
                                    ParcelReader.ensureSize(parcel, size, 8);
                                    optionalLong4 = parcel.readLong();
                                    break;
                                }
                            case '\u0005':
                                float5 = ParcelReader.readFloatObject(parcel, header);
                                break;
                            case '\u0006':
                                text6 = ParcelReader.readString(parcel, header);
                                break;
                            case '\u0007':
                                text7 = ParcelReader.readString(parcel, header);
                                break;
                            case '\b':
                                {
                                    int size = ParcelReader.readSize(parcel, header);
                                    if (size == 0) {
                                        optionalDouble8 = null;
                                        break;
                                    }
                                    ParcelReader.ensureSize(parcel, size, 8);
                                    optionalDouble8 = parcel.readDouble();
                                    break;
                                }
                            default:
                                ParcelReader.skipField(parcel, header);
                                break;
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new zzok(int1, text2, long3, optionalLong4, float5, text6, text7, optionalDouble8);
                }
            case 12:
                {
                    int end = ParcelReader.readHeader(parcel);
                    String text1 = null;
                    String text2 = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = ((char) header);
                        if (field == '\u0001') {
                            text1 = ParcelReader.readString(parcel, header);
                        } else if (field == '\u0002') {
                            text2 = ParcelReader.readString(parcel, header);
                        } else {
                            ParcelReader.skipField(parcel, header);
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new zza(text1, text2);
                }
            case 13:
                {
                    int end = ParcelReader.readHeader(parcel);
                    String text1 = null;
                    int int2 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = ((char) header);
                        if (field == '\u0001') {
                            text1 = ParcelReader.readString(parcel, header);
                        } else if (field == '\u0002') {
                            int2 = ParcelReader.readInt(parcel, header);
                        } else {
                            ParcelReader.skipField(parcel, header);
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new zzc(text1, int2);
                }
            case 14:
                {
                    int end = ParcelReader.readHeader(parcel);
                    Intent intent = null;
                    int int1 = 0;
                    int int2 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = ((char) header);
                        if (field == '\u0001') {
                            int1 = ParcelReader.readInt(parcel, header);
                        } else if (field == '\u0002') {
                            int2 = ParcelReader.readInt(parcel, header);
                        } else if (field == '\u0003') {
                            intent = (Intent) ParcelReader.readParcelable(parcel, header, Intent.CREATOR);
                        } else {
                            ParcelReader.skipField(parcel, header);
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new zaa(int1, int2, intent);
                }
            case 15:
                {
                    int end = ParcelReader.readHeader(parcel);
                    ArrayList list1 = null;
                    String text2 = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = ((char) header);
                        if (field == '\u0001') {
                            list1 = ParcelReader.readStringList(parcel, header);
                        } else if (field == '\u0002') {
                            text2 = ParcelReader.readString(parcel, header);
                        } else {
                            ParcelReader.skipField(parcel, header);
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new zag(text2, list1);
                }
            case 16:
                {
                    int end = ParcelReader.readHeader(parcel);
                    zat request2 = null;
                    int int1 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = ((char) header);
                        if (field == '\u0001') {
                            int1 = ParcelReader.readInt(parcel, header);
                        } else if (field == '\u0002') {
                            request2 = (zat) ParcelReader.readParcelable(parcel, header, zat.CREATOR);
                        } else {
                            ParcelReader.skipField(parcel, header);
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new zai(int1, request2);
                }
            case 17:
                {
                    int end = ParcelReader.readHeader(parcel);
                    ConnectionResult result = null;
                    zav response3 = null;
                    int int1 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = ((char) header);
                        if (field == '\u0001') {
                            int1 = ParcelReader.readInt(parcel, header);
                        } else if (field == '\u0002') {
                            result = (ConnectionResult) ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR);
                        } else if (field == '\u0003') {
                            response3 = (zav) ParcelReader.readParcelable(parcel, header, zav.CREATOR);
                        } else {
                            ParcelReader.skipField(parcel, header);
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new zak(int1, result, response3);
                }
            case 18:
                {
                    int end = ParcelReader.readHeader(parcel);
                    String text2 = null;
                    String text3 = null;
                    String text4 = null;
                    String text5 = null;
                    Uri uri = null;
                    String text7 = null;
                    String text9 = null;
                    ArrayList scopes = null;
                    String text11 = null;
                    String text12 = null;
                    long long8 = 0;
                    int int1 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch (((char) header)) {
                            case '\u0001':
                                int1 = ParcelReader.readInt(parcel, header);
                                break;
                            case '\u0002':
                                text2 = ParcelReader.readString(parcel, header);
                                break;
                            case '\u0003':
                                text3 = ParcelReader.readString(parcel, header);
                                break;
                            case '\u0004':
                                text4 = ParcelReader.readString(parcel, header);
                                break;
                            case '\u0005':
                                text5 = ParcelReader.readString(parcel, header);
                                break;
                            case '\u0006':
                                uri = (Uri) ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                                break;
                            case '\u0007':
                                text7 = ParcelReader.readString(parcel, header);
                                break;
                            case '\b':
                                long8 = ParcelReader.readLong(parcel, header);
                                break;
                            case '\t':
                                text9 = ParcelReader.readString(parcel, header);
                                break;
                            case '\n':
                                {
                                    Parcelable.Creator<Scope> creator = Scope.CREATOR;
                                    int size = ParcelReader.readSize(parcel, header);
                                    int dataPosition = parcel.dataPosition();
                                    if (size == 0) {
                                        scopes = null;
                                        break;
                                    }
                                    scopes = parcel.createTypedArrayList(creator);
                                    parcel.setDataPosition(dataPosition + size);
                                    break;
                                }
                            case 11:
                                text11 = ParcelReader.readString(parcel, header);
                                break;
                            case '\f':
                                text12 = ParcelReader.readString(parcel, header);
                                break;
                            default:
                                ParcelReader.skipField(parcel, header);
                                break;
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new GoogleSignInAccount(int1, text2, text3, text4, text5, uri, text7, long8, text9, scopes, text11, text12);
                }
            case 19:
                return new ScrollableArea(parcel);
            case 20:
                {
                    int end = ParcelReader.readHeader(parcel);
                    PendingIntent pendingIntent = null;
                    String text4 = null;
                    int int1 = 0;
                    int int2 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = ((char) header);
                        if (field == '\u0001') {
                            int1 = ParcelReader.readInt(parcel, header);
                        } else if (field == '\u0002') {
                            int2 = ParcelReader.readInt(parcel, header);
                        } else if (field == '\u0003') {
                            pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                        } else if (field == '\u0004') {
                            text4 = ParcelReader.readString(parcel, header);
                        } else {
                            ParcelReader.skipField(parcel, header);
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new ConnectionResult(int1, int2, pendingIntent, text4);
                }
            case 21:
                {
                    int end = ParcelReader.readHeader(parcel);
                    long long3 = -1;
                    int int2 = 0;
                    String text1 = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch (((char) header)) {
                            case '\u0001':
                                text1 = ParcelReader.readString(parcel, header);
                                break;
                            case '\u0002':
                                int2 = ParcelReader.readInt(parcel, header);
                                break;
                            case '\u0003':
                                long3 = ParcelReader.readLong(parcel, header);
                                break;
                            default:
                                ParcelReader.skipField(parcel, header);
                                break;
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new Feature(int2, long3, text1);
                }
            case 22:
                {
                    int end = ParcelReader.readHeader(parcel);
                    String text1 = null;
                    IBinder binder = null;
                    boolean flag2 = false;
                    boolean flag3 = false;
                    boolean flag5 = false;
                    boolean flag6 = false;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch (((char) header)) {
                            case '\u0001':
                                text1 = ParcelReader.readString(parcel, header);
                                break;
                            case '\u0002':
                                flag2 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case '\u0003':
                                flag3 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case '\u0004':
                                binder = ParcelReader.readBinder(parcel, header);
                                break;
                            case '\u0005':
                                flag5 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case '\u0006':
                                flag6 = ParcelReader.readBoolean(parcel, header);
                                break;
                            default:
                                ParcelReader.skipField(parcel, header);
                                break;
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new zzo(text1, flag2, flag3, binder, flag5, flag6);
                }
            case 23:
                {
                    int end = ParcelReader.readHeader(parcel);
                    boolean flag1 = false;
                    String text2 = null;
                    int int3 = 0;
                    int int4 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch (((char) header)) {
                            case '\u0001':
                                flag1 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case '\u0002':
                                text2 = ParcelReader.readString(parcel, header);
                                break;
                            case '\u0003':
                                int3 = ParcelReader.readInt(parcel, header);
                                break;
                            case '\u0004':
                                int4 = ParcelReader.readInt(parcel, header);
                                break;
                            default:
                                ParcelReader.skipField(parcel, header);
                                break;
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new zzq(int3, int4, text2, flag1);
                }
            case 24:
                {
                    int end = ParcelReader.readHeader(parcel);
                    boolean flag3 = false;
                    String text1 = null;
                    IBinder binder = null;
                    boolean flag4 = false;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = ((char) header);
                        if (field == '\u0001') {
                            text1 = ParcelReader.readString(parcel, header);
                        } else if (field == '\u0002') {
                            binder = ParcelReader.readBinder(parcel, header);
                        } else if (field == '\u0003') {
                            flag3 = ParcelReader.readBoolean(parcel, header);
                        } else if (field == '\u0004') {
                            flag4 = ParcelReader.readBoolean(parcel, header);
                        } else {
                            ParcelReader.skipField(parcel, header);
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new zzs(text1, binder, flag3, flag4);
                }
            default:
                {
                    BadgeState$State state = new BadgeState$State();
                    state.J = 255;
                    state.L = -2;
                    state.M = -2;
                    state.N = -2;
                    state.U = Boolean.TRUE;
                    state.B = parcel.readInt();
                    state.C = ((Integer) parcel.readSerializable());
                    state.D = ((Integer) parcel.readSerializable());
                    state.E = ((Integer) parcel.readSerializable());
                    state.F = ((Integer) parcel.readSerializable());
                    state.G = ((Integer) parcel.readSerializable());
                    state.H = ((Integer) parcel.readSerializable());
                    state.I = ((Integer) parcel.readSerializable());
                    state.J = parcel.readInt();
                    state.K = parcel.readString();
                    state.L = parcel.readInt();
                    state.M = parcel.readInt();
                    state.N = parcel.readInt();
                    state.P = parcel.readString();
                    state.Q = parcel.readString();
                    state.R = parcel.readInt();
                    state.T = ((Integer) parcel.readSerializable());
                    state.V = ((Integer) parcel.readSerializable());
                    state.W = ((Integer) parcel.readSerializable());
                    state.X = ((Integer) parcel.readSerializable());
                    state.Y = ((Integer) parcel.readSerializable());
                    state.Z = ((Integer) parcel.readSerializable());
                    state.a0 = ((Integer) parcel.readSerializable());
                    state.d0 = ((Integer) parcel.readSerializable());
                    state.b0 = ((Integer) parcel.readSerializable());
                    state.c0 = ((Integer) parcel.readSerializable());
                    state.U = ((Boolean) parcel.readSerializable());
                    state.O = ((Locale) parcel.readSerializable());
                    state.e0 = ((Boolean) parcel.readSerializable());
                    return state;
                }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch(this.type) {
            case 0:
                return new VersionInfoParcel[size];
            case 1:
                return new GoogleMapOptions[size];
            case 2:
                return new CameraPosition[size];
            case 3:
                return new LatLngBounds[size];
            case 4:
                return new LatLng[size];
            case 5:
                return new zzaf[size];
            case 6:
                return new zzak[size];
            case 7:
                return new zzbc[size];
            case 8:
                return new zzbh[size];
            case 9:
                return new zznk[size];
            case 10:
                return new zzp[size];
            case 11:
                return new zzok[size];
            case 12:
                return new zza[size];
            case 13:
                return new zzc[size];
            case 14:
                return new zaa[size];
            case 15:
                return new zag[size];
            case 16:
                return new zai[size];
            case 17:
                return new zak[size];
            case 18:
                return new GoogleSignInAccount[size];
            case 19:
                return new ScrollableArea[size];
            case 20:
                return new ConnectionResult[size];
            case 21:
                return new Feature[size];
            case 22:
                return new zzo[size];
            case 23:
                return new zzq[size];
            case 24:
                return new zzs[size];
            default:
                return new BadgeState$State[size];
        }
    }
}
