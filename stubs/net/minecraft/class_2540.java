// Stand-in for Minecraft's PacketByteBuf (class_2540): var-ints written to and read from bytes.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class class_2540 {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ByteArrayInputStream in;

    public class_2540(byte[] bytes) { in = new ByteArrayInputStream(bytes); }

    public byte[] bytes() { return out.toByteArray(); }

    public class_2540 method_10804(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) out.write(value & 0x7F | 0x80);
        out.write(value);
        return this;
    }

    public int method_10816() {
        int value = 0, shift = 0, b;
        // Unlike Minecraft, nothing caps the var-int at five bytes or stops at the end of the
        // bytes.
        do {
            b = in.read();
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }
}
