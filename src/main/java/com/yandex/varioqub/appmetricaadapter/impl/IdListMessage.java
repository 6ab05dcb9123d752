/*
 * Nano-protobuf message with string field 1 and repeated int64 field 2. computeSerializedSize and
 * writeTo both skip an empty string and an empty array, and writeTo emits each id unpacked under
 * its own tag. mergeFrom accepts field 2 both unpacked (tag 16) and packed (tag 18), and in either
 * form appends to any ids already held instead of replacing them.
 */
package com.yandex.varioqub.appmetricaadapter.impl;

import com.yandex.varioqub.protobuf.nano.CodedInputByteBufferNano;
import com.yandex.varioqub.protobuf.nano.CodedOutputByteBufferNano;
import com.yandex.varioqub.protobuf.nano.MessageNano;
import com.yandex.varioqub.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class IdListMessage extends MessageNano {

    public String value;
    // field @ 2
    public long[] ids;

    public IdListMessage() {
        reset();
    }

    public final void reset() {
        value = "";
        ids = WireFormatNano.EMPTY_LONG_ARRAY;
        // -1 marks the cached size as not yet computed.
        cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!value.equals(""))
            size += CodedOutputByteBufferNano.computeStringSize(1, value);
        if (ids != null && ids.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < ids.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(ids[i]);
            }
            size += dataSize;
            // Each unpacked element carries a one-byte tag, since tag 16 fits in one varint byte.
            // For ids {1, 300}: data is 1 + 2 bytes, plus 2 tag bytes, giving 5.
            size += ids.length;
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input is exhausted.
                case 0:
                    return this;
                // 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited string.
                case 10: {
                    value = input.readString();
                    break;
                }
                case 16: {
                    // Counts how many consecutive tag-16 entries follow so the array can be grown
                    // once.
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    final int length = ids == null ? 0 : ids.length;
                    final long[] ids = new long[length + arrayLength];
                    if (length != 0) {
                        System.arraycopy(this.ids,
                                0, ids, 0, length);
                    }
                    int i = length;
                    // Each pass reads a value and then consumes the next repeated tag. The last
                    // value's following tag is left unread, so the outer readTag sees it.
                    for (i = length; i < ids.length - 1; ++i) {
                        ids[i] = input.readInt64();
                        input.readTag();
                    }
                    ids[i] = input.readInt64();
                    this.ids = ids;
                    break;
                }
                case 18: {
                    // 18 is field 2 packed: a byte length and then varints. The limit confines
                    // both passes to that length.
                    final int limit = input.pushLimit(input.readRawVarint32());
                    final int startPos = input.getPosition();
                    int idsArrayLength = 0;

                    // The first pass only counts varints. After rewinding, the second pass fills
                    // the grown array.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        ++idsArrayLength;
                    }
                    input.rewindToPosition(startPos);
                    final int length = ids == null ? 0 : ids.length;
                    final long[] ids = new long[length + idsArrayLength];
                    if (length != 0) {
                        System.arraycopy(this.ids,
                                0, ids, 0, length);
                    }
                    for (int i = length; i < ids.length; ++i) {
                        ids[i] = input.readInt64();
                    }
                    this.ids = ids;
                    // Restores the enclosing limit so parsing continues after the packed block.
                    input.popLimit(limit);
                    break;
                }
                default: {
                    // A false result, such as an end-group tag, stops parsing. Other unknown
                    // fields are skipped and the loop continues.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }
    }

    @Override
    public final void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (!value.equals(""))
            output.writeString(1, value);
        if (ids != null && ids.length > 0) {
            for (int i = 0; i < ids.length; i++) {
                output.writeInt64(2, ids[i]);
            }
        }
        super.writeTo(output);
    }

}
