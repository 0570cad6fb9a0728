/*
 * Abstract JSON adapter working on untyped Object values with Gson's streaming JsonReader and
 * JsonWriter. nullSafe wraps an adapter so JSON nulls never reach the wrapped read or write.
 * toJsonTree runs write against Gson's in-memory JsonTreeWriter and returns the element it built.
 */
package g5;

import java.io.IOException;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public abstract class TypeAdapter {
    public abstract Object read(JsonReader reader) throws IOException;

    public abstract void write(JsonWriter writer, Object value) throws IOException;

    // Wraps this adapter so that JSON nulls are handled without calling it.
    public final TypeAdapter nullSafe() {
        return new TypeAdapter() {
            @Override
            public Object read(JsonReader reader) throws IOException {
                // The null token is consumed with nextNull so the reader moves past it, then null
                // is returned without calling the wrapped read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                }
                return TypeAdapter.this.read(reader);
            }

            @Override
            public void write(JsonWriter writer, Object value) throws IOException {
                if (value == null) {
                    writer.nullValue();
                } else {
                    TypeAdapter.this.write(writer, value);
                }
            }
        };
    }

    public final JsonElement toJsonTree(Object value) {
        try {
            // A fresh tree writer per call, so each call builds its own element.
            JsonTreeWriter jsonTreeWriter = new JsonTreeWriter();
            write(jsonTreeWriter, value);
            return jsonTreeWriter.get();
        } catch (IOException e) {
            // Rethrown as the unchecked JsonIOException, so callers need no throws clause.
            throw new JsonIOException(e);
        }
    }
}
