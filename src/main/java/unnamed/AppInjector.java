package unnamed;

import com.melnetro.life.App;

/** Members injection of {@link App}; the application component implements it. */
public interface AppInjector {
  void injectApp(App app);
}
