package unnamed;

/** The key under which HomeViewModel is registered as a Hilt view model. */
public final class HomeViewModelKeyFactory {
  private HomeViewModelKeyFactory() {
  }

  public static String provide() {
    return "com.melnetro.life.mvvm.viewmodel.HomeViewModel";
  }
}
