/*
 * A byte source with a readable position that can skip, rewind and expose its content as an
 * InputStream; ByteBufferInput implements it and DelegatingInput wraps another instance.
 */
package app.io.binary;

import java.io.IOException;
import java.io.InputStream;

public interface DataSource2{

	long skip(long distance) throws IOException;

	InputStream toInputStream() throws IOException;
		
	int read(byte[] b, int off, int len) throws IOException;

	byte readByte() throws IOException;

	void rewind() throws IOException;
	
	/* get the current offset */
	int position2();

	int remaining() throws IOException;

}
