package veldetec.guess.word.icon.mania.logo.quiz;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
