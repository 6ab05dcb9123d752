package app.io.binary;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteWriter implements Marker2{

	public ByteBuffer buffer;

	/* Allocate a new buffer when the current one is missing or too small, then clear it */
	public void ensureCapacity(int capacity){
		if(buffer == null || capacity > buffer.capacity()){
			buffer = ByteBuffer.allocate(capacity);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
		}
		((Buffer) buffer).clear();
	}

	public byte[] getBytes(){
        return buffer.array();
	}

	public int getPosition(){
        return buffer.position();
	}

	public void writeByte(byte b){
		buffer.put(b);
	}

	public void writeBytes(byte[] b){
		buffer.put(b);
	}

	public void advance(int d){
		((Buffer) buffer).position(d + getPosition());
	}

	public ByteWriter(){
		this.ensureCapacity(1024*10);
	}

}
