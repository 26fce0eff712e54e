package branerio.game.animal.crush;

/**
 * Requests the game hands to its platform: sharing, other apps, the privacy policy, exit, ads and
 * showing the level screen.
 */
public interface GameActionListener {
    void onRandomBoardSolved();

    void openMoreApps();

    void openPrivacyPolicy();

    void shareGame();

    void exitGame();

    void onLevelUnlocked(int level);

    void showLevelScreen();

    void loadInterstitial();

    void showInterstitial();
}
