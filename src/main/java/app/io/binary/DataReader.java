/*
 * Reads fixed-size big- and little-endian integers and four-character codes from a DataSource2.
 * Each read copies bytes into a per-thread 4-byte scratch array and joins them with shifts.
 */
package app.io.binary;

import android.text.TextUtils;

import java.io.IOException;

public class DataReader extends DelegatingInput{

	/**
	 * Each thread reuses one array, so a value must be built before the next read on that thread
	 * overwrites it.
	 */
	public static ThreadLocal<byte[]> threadScratch = new ThreadLocal<byte[]>();

	public static byte[] getScratchBytes(){
        byte[] bytes = threadScratch.get();
		if(bytes == null){
			bytes = new byte[4];
			threadScratch.set(bytes);
		}
		return bytes;
	}

	/* read the next two bytes as bigEndian, and return the short value */
	public short readShort() throws IOException{
        byte[] b = getScratchBytes();
		read(b, 0, 2);
        return (short) (((b[0] & 0xFF) << 8) | (b[1] & 0xFF));

	}

	/**
	 * Example: the bytes 01 02 03 04 give 0x04030201.
	 */
	public int readIntLittleEndian() throws IOException{
		byte[] b = getScratchBytes();
		read(b, 0, 4);
		return ((b[0] & 0xFF))
            | ((b[1] & 0xFF) << 8)
            | ((b[2] & 0xFF) << 16)
            | ((b[3] & 0xFF) << 24);
	}

	/**
	 * Example: the bytes 01 02 03 04 give 0x01020304.
	 */
	public int readIntBigEndian() throws IOException{
		byte[] b = getScratchBytes();
		read(b, 0, 4);
		return ((b[3] & 0xFF))
            | ((b[2] & 0xFF) << 8)
            | ((b[1] & 0xFF) << 16)
            | ((b[0] & 0xFF) << 24);
	}

	/*
     * check to see if the fourCC matches the next four bytes
	 */
    public boolean matchesFourCC(String fourCC) throws IOException{
        // Returns false without reading when the code is not four characters long. Otherwise four
        // bytes are consumed even on a mismatch, and the little-endian read makes the first byte
        // line up with charAt(0).
        if(TextUtils.isEmpty(fourCC) || (fourCC.length() != 4)){
			return false;
		}
		int value = readIntLittleEndian();
		for(int i = 0; i < 4; i++){
            char next = (char) ((value >> (i * 8)) & 0xFF);
			if(next != fourCC.charAt(i)){
				return false;
			}
		}

		return true;
	}

	public DataReader(DataSource2 source){
		super(source);
	}

}
