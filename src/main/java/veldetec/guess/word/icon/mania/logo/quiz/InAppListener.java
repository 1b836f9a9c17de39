/*
 * Callback the billing helper invokes after bought hints are credited.
 */
package veldetec.guess.word.icon.mania.logo.quiz;

public interface InAppListener {
    public void updateUiAfterBuy();
}
