package g5;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public interface q_2 {
    p_2 a(Gson owner, TypeToken<?> type);
}
