/*
 * Static holder for the looping background music and three sound effects. load must run first,
 * because the play, toggle and dispose methods use the loaded objects directly. The soundOn flag
 * gates all four sound methods, and musicOn decides whether load, setMusicEnabled and resumeMusic
 * start the track.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class AudioManager {
    private static Music music;
    private static Sound gameOverSound;
    private static Sound buttonSound;
    private static Sound solvedSound;
    public static boolean musicOn = true;
    public static boolean soundOn = true;

    public static void load() {
        music = Gdx.audio.newMusic(Gdx.files.internal("Audio/music.mp3"));
        music.setLooping(true);
        // The track starts only if musicOn already holds its wanted value when load runs.
        music.setVolume(0.3f);

        if (musicOn) {
            music.play();
        }

        buttonSound = Gdx.audio.newSound(Gdx.files.internal("Audio/button.mp3"));
        solvedSound = Gdx.audio.newSound(Gdx.files.internal("Audio/solved.mp3"));
        gameOverSound = Gdx.audio.newSound(Gdx.files.internal("Audio/gameover.mp3"));
    }

    public static void playComboSound(int comboLength) {
        if (soundOn) {
            // Longer combos sound lower, for example length 3 gives 2.0, 5 gives 1.6 and 10 gives
            // 0.6; lengths under 3 go above 2 with no upper clamp.
            float pitch = 2f - (comboLength - 3) * 0.2f;
            float minPitch = 0.6f;
            // Length 11 would give 0.4, so the pitch is held at 0.6 from length 10 on.
            if (pitch < minPitch) {
                pitch = minPitch;
            }

            // The combo reuses the button clip, and the pitch is applied only to this playing
            // instance through its id.
            long id = buttonSound.play(1f);
            buttonSound.setPitch(id, pitch);
        }
    }

    public static void setMusicEnabled(boolean enabled) {
        musicOn = enabled;

        if (musicOn) {
            music.play();
        } else {
            // stop rewinds the track, so enabling music again starts it from the beginning.
            music.stop();
        }
    }

    public static void playButtonSound() {
        if (soundOn) {
            buttonSound.play(1f);
        }
    }

    public static void playSolvedSound() {
        if (soundOn) {
            long id = solvedSound.play();
            solvedSound.setVolume(id, 1f);
        }
    }

    public static void playGameOverSound() {
        if (soundOn) {
            long id = gameOverSound.play();
            gameOverSound.setVolume(id, 1f);
        }
    }

    public static void resumeMusic() {
        // Does nothing if load has not yet created the music.
        if (musicOn && music != null) {
            music.play();
        }
    }

    public static void dispose() {
        music.stop();
        music.dispose();
        buttonSound.dispose();
        solvedSound.dispose();
        gameOverSound.dispose();
    }
}
