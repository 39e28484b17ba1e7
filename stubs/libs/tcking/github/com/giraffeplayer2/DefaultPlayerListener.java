/*
 * Stand-in for giraffeplayer2's DefaultPlayerListener (tcking.github.com.giraffeplayer2), written from the
 * app's calls: a PlayerListener that does nothing, to override in part.
 */
package tcking.github.com.giraffeplayer2;

public class DefaultPlayerListener implements PlayerListener {
    @Override
    public void onPrepared(GiraffePlayer giraffePlayer) {
    }

    @Override
    public void onCompletion(GiraffePlayer giraffePlayer) {
    }
}
