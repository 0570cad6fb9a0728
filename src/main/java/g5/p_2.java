package g5;

import java.io.IOException;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public abstract class p_2 {
    public abstract Object b(JsonReader reader) throws IOException;

    public abstract void d(JsonWriter writer, Object value) throws IOException;

    // Wraps this adapter so that JSON nulls are handled without calling it.
    public final p_2 a() {
        return new p_2() {
            @Override
            public Object b(JsonReader reader) throws IOException {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                }
                return p_2.this.b(reader);
            }

            @Override
            public void d(JsonWriter writer, Object value) throws IOException {
                if (value == null) {
                    writer.nullValue();
                } else {
                    p_2.this.d(writer, value);
                }
            }
        };
    }

    public final JsonElement c(Object value) {
        try {
            JsonTreeWriter jsonTreeWriter = new JsonTreeWriter();
            d(jsonTreeWriter, value);
            return jsonTreeWriter.get();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
