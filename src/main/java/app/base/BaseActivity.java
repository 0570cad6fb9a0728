package app.base;

/**
 * The same base screen under the name the audio book and TED screens import.
 */
public class BaseActivity extends base.BaseActivity {
}
