package unnamed;

import com.melnetro.life.MainActivity;

/** Members injection of {@link MainActivity}; the activity component implements it. */
public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
