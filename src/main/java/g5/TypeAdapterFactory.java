/*
 * Makes a TypeAdapter for the given type token, with the owning Gson passed in.
 */
package g5;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public interface TypeAdapterFactory {
    TypeAdapter create(Gson owner, TypeToken<?> type);
}
