package g5;

public interface q_2 {
    p_2 a(d_2 owner, l5.a_2 type);
}
