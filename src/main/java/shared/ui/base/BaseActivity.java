package shared.ui.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's full-screen activities (splash, registration, clinic screens).
 */
public class BaseActivity extends AppCompatActivity {
}
