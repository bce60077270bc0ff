/*
 * Rebuilds ads client value objects from a Parcel for Android's Parcelable machinery, with one
 * creator instance for each target class, chosen by an int. Every branch runs the same loop.
 * ParcelReader.readHeader yields the end position of the object's data. Each field key read before
 * that position is matched on its low 16 bits and either routed to a typed reader or skipped.
 * ParcelReader.finishRead is then called with that end before the object is constructed. Absent
 * fields keep their Java defaults, and nested zze, zzc, zzfh, Location and zzq array values are
 * read through their own CREATORs.
 */
package ads.client;

import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzc;
import com.google.android.gms.ads.internal.client.zzdu;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzen;
import com.google.android.gms.ads.internal.client.zzff;
import com.google.android.gms.ads.internal.client.zzfh;
import com.google.android.gms.ads.internal.client.zzfk;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.ads.internal.client.zzu;
import com.google.android.gms.ads.internal.client.zzw;

import java.util.ArrayList;

import parcel.ParcelReader;

/**
 * The creatorType picks one of twelve classes: values 0 to 10 each map to their own type, and any
 * other value, negative ones included, maps to zzw.
 */
public final class ClientParcelCreator implements Parcelable.Creator {
	/**
	 * Final and unchecked, so a given instance always yields the same type, and an out-of-range
	 * value silently selects zzw instead of failing.
	 */
	public final int creatorType;

	public ClientParcelCreator(int type) { this.creatorType = type; }

	/**
	 * creatorType에 맞는 객체를 Parcel에서 읽어 생성합니다.
	 * @param parcel a Parcel from which the object is read
	 */
	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Each case returns its own object; only a creatorType outside 0 to 10 falls out of the
		// switch to the zzw reading below.
		switch (creatorType) {
			case 0:
				// The returned value is compared against dataPosition, so it acts as the end
				// offset of this object's fields; the loop reads field keys until the position
				// reaches it.
				int d0 = ParcelReader.readHeader(parcel);
				String data0 = null;
				String data1 = null;
				while (parcel.dataPosition() < d0) {
					int readKey = parcel.readInt();
					// Casting the int key to char keeps its low 16 bits as the field id, while the
					// full readKey still goes to every ParcelReader call, for example a key whose
					// low bits are 2 selects data1.
					char id = (char) readKey;
					if (id != '\001') {
						if (id != '\002') {
							// An id this branch does not know is skipped rather than treated as an
							// error, so extra fields in the parcel do not stop the object from
							// being built.
							ParcelReader.skipUnknownField(parcel, readKey);
							continue;
						}
						data1 = ParcelReader.readString(parcel, readKey);
						continue;
					}
					// A field that never appears stays null, and if an id appears twice the later
					// read overwrites the earlier one.
					data0 = ParcelReader.readString(parcel, readKey);
				}
				ParcelReader.finishRead(parcel, d0);
				return new zzc(data0, data1);
			case 1:
				int d2 = ParcelReader.readHeader(parcel);
				int data7 = 0;
				while (parcel.dataPosition() < d2) {
					int readKey = parcel.readInt();
					if ((char) readKey != '\002') {
						ParcelReader.skipUnknownField(parcel, readKey);
						continue;
					}
					// Only field 2 is read here; without it the zzdu gets 0.
					data7 = ParcelReader.readIntValue(parcel, readKey);
				}
				ParcelReader.finishRead(parcel, d2);
				return new zzdu(data7);
			case 2:
				int d3 = ParcelReader.readHeader(parcel);
				int data2 = 0;
				int data3 = 0;
				String data4 = null;
				while (parcel.dataPosition() < d3) {
					int readKey = parcel.readInt();
					char id = (char) readKey;
					if (id != '\001') {
						if (id != '\002') {
							if (id != '\003') {
								ParcelReader.skipUnknownField(parcel, readKey);
								continue;
							}
							data4 = ParcelReader.readString(parcel, readKey);
							continue;
						}
						data3 = ParcelReader.readIntValue(parcel, readKey);
						continue;
					}
					data2 = ParcelReader.readIntValue(parcel, readKey);
				}
				ParcelReader.finishRead(parcel, d3);
				// Constructor arguments follow the field ids: id 1 first, id 2 second, the string
				// at id 3 last.
				return new zzen(data2, data3, data4);
			case 3:
				int d4 = ParcelReader.readHeader(parcel);
				String data5 = null;
				String data6 = null;
				zze data9 = null;
				IBinder data10 = null;
				int data11 = 0;
				while (parcel.dataPosition() < d4) {
					int readKey = parcel.readInt();
					char id = (char) readKey;
					if (id != '\001') {
						if (id != '\002') {
							if (id != '\003') {
								if (id != '\004') {
									if (id != '\005') {
										ParcelReader.skipUnknownField(parcel, readKey);
										continue;
									}
									data10 = ParcelReader.readBinder(parcel, readKey);
									continue;
								}
								// The nested zze is read through zze.CREATOR, so a zze can carry
								// another zze inside it.
								data9 = (zze) ParcelReader.readParcelable(parcel, readKey, zze.CREATOR);
								continue;
							}
							data6 = ParcelReader.readString(parcel, readKey);
							continue;
						}
						data5 = ParcelReader.readString(parcel, readKey);
						continue;
					}
					data11 = ParcelReader.readIntValue(parcel, readKey);
				}
				ParcelReader.finishRead(parcel, d4);
				// The int from id 1 comes first in the constructor even though it is declared
				// after the two strings; ids 2 to 5 follow in order.
				return new zze(data11, data5, data6, data9, data10);
			case 4:
				int d5 = ParcelReader.readHeader(parcel);
				int data12 = 0;
				int data13 = 0;
				while (parcel.dataPosition() < d5) {
					int readKey = parcel.readInt();
					char id = (char) readKey;
					if (id != '\001') {
						if (id != '\002') {
							ParcelReader.skipUnknownField(parcel, readKey);
							continue;
						}
						data13 = ParcelReader.readIntValue(parcel, readKey);
						continue;
					}
					data12 = ParcelReader.readIntValue(parcel, readKey);
				}
				ParcelReader.finishRead(parcel, d5);
				return new zzff(data12, data13);
			case 5:
				int d6 = ParcelReader.readHeader(parcel);
				String data14 = null;
				while (parcel.dataPosition() < d6) {
					int readKey = parcel.readInt();
					// The char literal '\017' is octal for 15, so only field 15 is read and every
					// other id, including 1 to 14, is skipped.
					if ((char) readKey != '\017') {
						ParcelReader.skipUnknownField(parcel, readKey);
						continue;
					}
					data14 = ParcelReader.readString(parcel, readKey);
				}
				ParcelReader.finishRead(parcel, d6);
				return new zzfh(data14);
			case 6:
				int d7 = ParcelReader.readHeader(parcel);
				boolean data15 = false;
				boolean data16 = false;
				boolean data17 = false;
				while (parcel.dataPosition() < d7) {
					int readKey = parcel.readInt();
					char id = (char) readKey;
					// These booleans sit at ids 2, 3 and 4; there is no id 1, so a key with low
					// bits 1 is skipped.
					if (id != '\002') {
						if (id != '\003') {
							if (id != '\004') {
								ParcelReader.skipUnknownField(parcel, readKey);
								continue;
							}
							data17 = ParcelReader.readBoolean(parcel, readKey);
							continue;
						}
						data16 = ParcelReader.readBoolean(parcel, readKey);
						continue;
					}
					data15 = ParcelReader.readBoolean(parcel, readKey);
				}
				ParcelReader.finishRead(parcel, d7);
				return new zzfk(data15, data16, data17);
			case 7:
				int d8 = ParcelReader.readHeader(parcel);
				long data18 = 0L;
				long data19 = 0L;
				Bundle data20 = null;
				ArrayList data21 = null;
				String data22 = null;
				zzfh data23 = null;
				Location data24 = null;
				String data25 = null;
				Bundle data26 = null;
				Bundle data27 = null;
				ArrayList data28 = null;
				String data29 = null;
				String data30 = null;
				zzc data31 = null;
				String data32 = null;
				ArrayList data33 = null;
				String data34 = null;
				int data35 = 0;
				int data36 = 0;
				boolean data37 = false;
				int data38 = 0;
				boolean data39 = false;
				boolean data40 = false;
				int data41 = 0;
				int data42 = 0;
				int data43 = 0;
				// This branch handles 26 field ids, and the constructor takes them in id order, so
				// the longs at id 2 and id 26 are the second and last arguments.
				while (parcel.dataPosition() < d8) {
					int readKey = parcel.readInt();
					// The switch runs on the char value against numeric labels, so id 10 matches
					// case 10 directly without octal escapes.
					switch ((char) readKey) {
						default:
							ParcelReader.skipUnknownField(parcel, readKey);
							break;
						case 1:
							data35 = ParcelReader.readIntValue(parcel, readKey);
							break;
						case 2:
							data18 = ParcelReader.readLong(parcel, readKey);
							break;
						case 3:
							data20 = ParcelReader.readBundle(parcel, readKey);
							break;
						case 4:
							data36 = ParcelReader.readIntValue(parcel, readKey);
							break;
						case 5:
							data21 = ParcelReader.readStringList(parcel, readKey);
							break;
						case 6:
							data37 = ParcelReader.readBoolean(parcel, readKey);
							break;
						case 7:
							data38 = ParcelReader.readIntValue(parcel, readKey);
							break;
						case 8:
							data39 = ParcelReader.readBoolean(parcel, readKey);
							break;
						case 9:
							data22 = ParcelReader.readString(parcel, readKey);
							break;
						case 10:
							data23 = (zzfh) ParcelReader.readParcelable(parcel, readKey, zzfh.CREATOR);
							break;
						case 11:
							data24 = (Location) ParcelReader.readParcelable(parcel, readKey, Location.CREATOR);
							break;
						case 12:
							data25 = ParcelReader.readString(parcel, readKey);
							break;
						case 13:
							data26 = ParcelReader.readBundle(parcel, readKey);
							break;
						case 14:
							data27 = ParcelReader.readBundle(parcel, readKey);
							break;
						case 15:
							data28 = ParcelReader.readStringList(parcel, readKey);
							break;
						case 16:
							data29 = ParcelReader.readString(parcel, readKey);
							break;
						case 17:
							data30 = ParcelReader.readString(parcel, readKey);
							break;
						case 18:
							data40 = ParcelReader.readBoolean(parcel, readKey);
							break;
						case 19:
							data31 = (zzc) ParcelReader.readParcelable(parcel, readKey, zzc.CREATOR);
							break;
						case 20:
							data41 = ParcelReader.readIntValue(parcel, readKey);
							break;
						case 21:
							data32 = ParcelReader.readString(parcel, readKey);
							break;
						case 22:
							data33 = ParcelReader.readStringList(parcel, readKey);
							break;
						case 23:
							data42 = ParcelReader.readIntValue(parcel, readKey);
							break;
						case 24:
							data34 = ParcelReader.readString(parcel, readKey);
							break;
						case 25:
							data43 = ParcelReader.readIntValue(parcel, readKey);
							break;
						case 26:
							data19 = ParcelReader.readLong(parcel, readKey);
							break;
					}
				}
				ParcelReader.finishRead(parcel, d8);
				return new zzl(data35, data18, data20, data36, data21, data37, data38, data39, data22, data23, data24, data25, data26, data27, data28, data29, data30, data40, data31, data41, data32, data33, data42, data34, data43, data19);
			case 8:
				int d9 = ParcelReader.readHeader(parcel);
				String data51 = null;
				zzq[] data110 = null;
				int data52 = 0;
				int data53 = 0;
				boolean data54 = false;
				int data55 = 0;
				int data56 = 0;
				boolean data57 = false;
				boolean data58 = false;
				boolean data59 = false;
				boolean data60 = false;
				boolean data61 = false;
				boolean data62 = false;
				boolean data63 = false;
				boolean data64 = false;
				// Field ids run from 2 to 16 with no id 1, and the constructor receives them in id
				// order, with the zzq array from id 8 as its seventh argument.
				while (parcel.dataPosition() < d9) {
					int readKey = parcel.readInt();
					switch ((char) readKey) {
						default:
							ParcelReader.skipUnknownField(parcel, readKey);
							break;
						case 2:
							data51 = ParcelReader.readString(parcel, readKey);
							break;
						case 3:
							data52 = ParcelReader.readIntValue(parcel, readKey);
							break;
						case 4:
							data53 = ParcelReader.readIntValue(parcel, readKey);
							break;
						case 5:
							data54 = ParcelReader.readBoolean(parcel, readKey);
							break;
						case 6:
							data55 = ParcelReader.readIntValue(parcel, readKey);
							break;
						case 7:
							data56 = ParcelReader.readIntValue(parcel, readKey);
							break;
						case 8:
							// The nested sizes are read as an array through zzq.CREATOR; if id 8
							// never appears, the array stays null.
							data110 = (zzq[]) ParcelReader.readParcelableArray(parcel, readKey, zzq.CREATOR);
							break;
						case 9:
							data57 = ParcelReader.readBoolean(parcel, readKey);
							break;
						case 10:
							data58 = ParcelReader.readBoolean(parcel, readKey);
							break;
						case 11:
							data59 = ParcelReader.readBoolean(parcel, readKey);
							break;
						case 12:
							data60 = ParcelReader.readBoolean(parcel, readKey);
							break;
						case 13:
							data61 = ParcelReader.readBoolean(parcel, readKey);
							break;
						case 14:
							data62 = ParcelReader.readBoolean(parcel, readKey);
							break;
						case 15:
							data63 = ParcelReader.readBoolean(parcel, readKey);
							break;
						case 16:
							data64 = ParcelReader.readBoolean(parcel, readKey);
							break;
					}
				}
				ParcelReader.finishRead(parcel, d9);
				return new zzq(data51, data52, data53, data54, data55, data56, data110, data57, data58, data59, data60, data61, data62, data63, data64);
			case 9:
				int d10 = ParcelReader.readHeader(parcel);
				long data65 = 0L;
				String data66 = null;
				int data67 = 0;
				int data68 = 0;
				while (parcel.dataPosition() < d10) {
					int readKey = parcel.readInt();
					char id = (char) readKey;
					if (id != '\001') {
						if (id != '\002') {
							if (id != '\003') {
								if (id != '\004') {
									ParcelReader.skipUnknownField(parcel, readKey);
									continue;
								}
								data65 = ParcelReader.readLong(parcel, readKey);
								continue;
							}
							data66 = ParcelReader.readString(parcel, readKey);
							continue;
						}
						data68 = ParcelReader.readIntValue(parcel, readKey);
						continue;
					}
					data67 = ParcelReader.readIntValue(parcel, readKey);
				}
				ParcelReader.finishRead(parcel, d10);
				// The argument order differs from the ids: the ints from ids 1 and 2 come first,
				// then the long from id 4, then the string from id 3.
				return new zzs(data67, data68, data65, data66);
			case 10:
				int d11 = ParcelReader.readHeader(parcel);
				String data69 = null;
				zze data70 = null;
				Bundle data71 = null;
				String data72 = null;
				String data73 = null;
				String data74 = null;
				String data75 = null;
				long data76 = 0L;
				while (parcel.dataPosition() < d11) {
					int readKey = parcel.readInt();
					switch ((char) readKey) {
						default:
							ParcelReader.skipUnknownField(parcel, readKey);
							break;
						case 1:
							data69 = ParcelReader.readString(parcel, readKey);
							break;
						case 2:
							data76 = ParcelReader.readLong(parcel, readKey);
							break;
						case 3:
							data70 = (zze) ParcelReader.readParcelable(parcel, readKey, zze.CREATOR);
							break;
						case 4:
							data71 = ParcelReader.readBundle(parcel, readKey);
							break;
						case 5:
							data72 = ParcelReader.readString(parcel, readKey);
							break;
						case 6:
							data73 = ParcelReader.readString(parcel, readKey);
							break;
						case 7:
							data74 = ParcelReader.readString(parcel, readKey);
							break;
						case 8:
							data75 = ParcelReader.readString(parcel, readKey);
							break;
					}
				}
				ParcelReader.finishRead(parcel, d11);
				// The long from id 2 goes second, after the id 1 string, and the nested zze from
				// id 3 goes third, so the argument order matches the ids.
				return new zzu(data69, data76, data70, data71, data72, data73, data74, data75);
		}
		// Reached for any creatorType other than 0 to 10: only field 2 is read into a zzw, and its
		// value defaults to 0 when absent.
		int d1 = ParcelReader.readHeader(parcel);
		int data5 = 0;
		while (parcel.dataPosition() < d1) {
			int readKey = parcel.readInt();
			if ((char) readKey != '\002') {
				ParcelReader.skipUnknownField(parcel, readKey);
				continue;
			}
			data5 = ParcelReader.readIntValue(parcel, readKey);
		}
		ParcelReader.finishRead(parcel, d1);
		return new zzw(data5);
	}

	/**
	 * 지정된 길이의 새 배열을 반환합니다.
	 * 이는 해당 Parcelable 클래스의 배열을 생성하는 데 사용됩니다.
	 * @param size the length of the array
	 */
	@Override
	public final Object[] newArray(int size) {
		// Must stay in step with createFromParcel's mapping, default included; a size of 0 gives
		// an empty array, and a negative size throws NegativeArraySizeException.
		switch (creatorType) {
			case 0: return new zzc[size];
			case 1: return new zzdu[size];
			case 2: return new zzen[size];
			case 3: return new zze[size];
			case 4: return new zzff[size];
			case 5: return new zzfh[size];
			case 6: return new zzfk[size];
			case 7: return new zzl[size];
			case 8: return new zzq[size];
			case 9: return new zzs[size];
			case 10: return new zzu[size];
			default: return new zzw[size];
		}
	}
}
