package app.io.binary;

import java.nio.ByteOrder;

public class BigEndianWriter extends ByteWriter {

	@Override
	public void ensureCapacity(int capacity){
		super.ensureCapacity(capacity);
		buffer.order(ByteOrder.BIG_ENDIAN);
	}

	/* put an 32 bits int value to buffer in big-endian mode */
	public void writeIntBigEndian(int value){
		byte b = (byte) (value >> 24 & 0xFF);
		writeByte(b);

		 b = (byte) (value >> 16 & 0xFF);
		writeByte(b);

		b = (byte) (value >> 8 & 0xFF);
		writeByte(b);

        b = (byte) (value & 0xFF);
		writeByte(b);
	}

	/* put an 32 bits int value to buffer in little-endian mode */
	public void writeIntLittleEndian(int value){
        byte b = (byte) (value & 0xFF);
		writeByte(b);

		b = (byte) (value >> 8 & 0xFF);
		writeByte(b);

		b = (byte) (value >> 16 & 0xFF);
		writeByte(b);

		b = (byte) (value >> 24 & 0xFF);
		writeByte(b);
	}

}
