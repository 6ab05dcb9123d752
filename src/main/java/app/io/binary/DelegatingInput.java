/*
 * Forwards every DataSource2 call to the source given to the constructor, so subclasses such as
 * DataReader can add decoding on top of any source.
 */
package app.io.binary;

import java.io.IOException;
import java.io.InputStream;

public class DelegatingInput implements DataSource2{

	public DataSource2 delegate;

	@Override
	public long skip(long distance) throws IOException{
		return delegate.skip(distance);
	}

	@Override
	public InputStream toInputStream() throws IOException{
		// The delegate is rewound before the stream is taken, so its position is 0 afterwards.
		rewind();
		return delegate.toInputStream();
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException{
		return delegate.read(b, off, len);
	}

	@Override
	public byte readByte() throws IOException{
		return delegate.readByte();
	}

	@Override
	public void rewind() throws IOException{
		delegate.rewind();
	}

	@Override
	public int position2(){
		return delegate.position2();
	}

	@Override
	public int remaining() throws IOException{
		return delegate.remaining();
	}

	public DelegatingInput(DataSource2 source){
		delegate = source;
	}

}
