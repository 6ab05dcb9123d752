/*
 * Adapts a ByteBuffer to DataSource2, where reads, skips and rewinds all move the buffer's own
 * position, which the constructor resets to 0.
 */
package app.io.binary;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferInput implements DataSource2{

	public final ByteBuffer buffer;

	/**
	 * Moves the position by distance without clamping it and reports the full distance as skipped;
	 * Buffer.position throws if the result lies past the limit.
	 */
	@Override
	public long skip(long distance) throws IOException{

		((Buffer) buffer).position((int) (buffer.position() + distance));
		return distance;
	}

	/**
	 * Copies exactly len bytes and returns len, and ByteBuffer.get throws BufferUnderflowException
	 * when fewer bytes remain.
	 */
	@Override
	public int read(byte[] b, int off, int len) throws IOException{
		buffer.get(b, off, len);

		return len;
	}

	@Override
	public byte readByte() throws IOException{
		return buffer.get();
	}

	@Override
	public void rewind() throws IOException{
		((Buffer) buffer).position(0);
	}

	@Override
	public int position2(){
		return buffer.position();
	}

	@Override
	public int remaining() throws IOException{
		return buffer.limit() - buffer.position();
	}

	/**
	 * Streams the whole backing array from index 0, whatever the current position or limit.
	 */
	@Override
	public InputStream toInputStream() throws IOException{
        return new ByteArrayInputStream(buffer.array());
	}

	public ByteBufferInput(ByteBuffer buffer){
		this.buffer = buffer;
		((Buffer) buffer).position(0);
	}

}
