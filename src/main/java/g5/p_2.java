package g5;

import java.io.IOException;

import com.google.gson.internal.bind.JsonTreeWriter;

public abstract class p_2 {
    public abstract Object b(m5.a_2 reader) throws IOException;

    public abstract void d(m5.c_2 writer, Object value) throws IOException;

    // Wraps this adapter so that JSON nulls are handled without calling it.
    public final p_2 a() {
        return new p_2() {
            @Override
            public Object b(m5.a_2 reader) throws IOException {
                if (reader.h0() == m5.b_2.NULL) {
                    reader.d0();
                    return null;
                }
                return p_2.this.b(reader);
            }

            @Override
            public void d(m5.c_2 writer, Object value) throws IOException {
                if (value == null) {
                    writer.W();
                } else {
                    p_2.this.d(writer, value);
                }
            }
        };
    }

    public final g_2 c(Object value) {
        try {
            JsonTreeWriter jsonTreeWriter = new JsonTreeWriter();
            d(jsonTreeWriter, value);
            return jsonTreeWriter.get();
        } catch (IOException e) {
            throw new h_2(e);
        }
    }
}
