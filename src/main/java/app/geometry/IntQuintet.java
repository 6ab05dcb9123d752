/*
 * Holds five ints so Android can pass them between components as a Parcelable. writeToParcel
 * writes value1 through value5 in order. The Parcel constructor, reached through CREATOR, reads
 * them back in that same order, so the two must always change together.
 */
package app.geometry;

import android.os.Parcel;
import android.os.Parcelable;

public class IntQuintet implements Parcelable
{
    public int value1;
    public int value2;
    public int value3;
    public int value4;
    public int value5;

    public IntQuintet(int value1, int value2, int value3, int value4, int value5)
    {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
    }

    public int getValue5()
    {
        return value5;
    }

    public int getValue4()
    {
        return value4;
    }

    public int getValue2()
    {
        return value2;
    }

    public int getValue3()
    {
        return value3;
    }

    /**
     * Returns 0 because only plain ints are written, with no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(value1);
        parcel.writeInt(value2);
        parcel.writeInt(value3);
        parcel.writeInt(value4);
        parcel.writeInt(value5);
    }

    /**
     * Android looks up this static field by name when unmarshalling; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<IntQuintet> CREATOR = new Parcelable.Creator<IntQuintet>() {

        @Override
        public IntQuintet createFromParcel(Parcel in) { return new IntQuintet(in); }

        @Override
        public IntQuintet[] newArray(int size) { return new IntQuintet[size]; }
    };

    public IntQuintet(Parcel in)
    {
        value1 = in.readInt();
        value2 = in.readInt();
        value3 = in.readInt();
        value4 = in.readInt();
        value5 = in.readInt();
    }

}
