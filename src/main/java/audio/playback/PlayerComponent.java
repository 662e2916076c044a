/*
 * Component contract whose nested builder produces a PlayerComponent through build.
 */
package audio.playback;

public interface PlayerComponent {

    interface PlayerComponentBuilder {

        PlayerComponent build();
    }
}
