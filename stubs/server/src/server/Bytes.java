// Stand-in game server: the wire encoding the client's BytesUtil uses (little-endian integers, strings as int32 byte count + UTF-8 bytes), for writing replies and reading requests.
package server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class Bytes {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final byte[] in;
	private int pos;

	/** A writer. */
	public Bytes() {
		in = null;
	}

	/** A reader over a request body. */
	public Bytes(byte[] in) {
		this.in = in;
	}

	private Bytes put(long v, int len) {
		for (int i = 0; i < len; i++)
			out.write((int) (v >> (8 * i)) & 0xff);
		return this;
	}

	public Bytes i8(int v) {
		return put(v, 1);
	}

	public Bytes i16(int v) {
		return put(v, 2);
	}

	public Bytes i32(int v) {
		return put(v, 4);
	}

	public Bytes i64(long v) {
		return put(v, 8);
	}

	public Bytes str(String s) {
		byte[] b = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
		i32(b.length);
		out.write(b, 0, b.length);
		return this;
	}

	public Bytes raw(byte[] b) {
		out.write(b, 0, b.length);
		return this;
	}

	public byte[] bytes() {
		return out.toByteArray();
	}

	private long get(int len) {
		long v = 0;
		for (int i = 0; i < len; i++)
			v |= (long) (in[pos++] & 0xff) << (8 * i);
		return v;
	}

	public byte readByte() {
		return (byte) get(1);
	}

	public short readShort() {
		return (short) get(2);
	}

	public int readInt() {
		return (int) get(4);
	}

	public long readLong() {
		return get(8);
	}

	public String readStr() {
		int len = readInt();
		String s = new String(in, pos, len, StandardCharsets.UTF_8);
		pos += len;
		return s;
	}
}
