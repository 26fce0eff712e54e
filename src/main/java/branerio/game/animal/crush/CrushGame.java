/*
 * Runs a libGDX puzzle game as a single shared instance: it loads assets, builds the shared fonts
 * and UI styles, owns every screen, and draws whichever one matches screenState each frame. create
 * only queues the two atlases on the AssetManager. buildUi reads them back with assetManager.get,
 * so it can run only after that loading has finished, and it must run before any screen method is
 * called. Platform work such as ads, sharing and exit goes through the static GameActionListener.
 * Level progress and the sound and music flags are kept in Preferences.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox.CheckBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Json;

public class CrushGame extends ApplicationAdapter {
	private ACLevelSelectScreen levelSelectScreen;
	private SplashScreen splashScreen;
	private MenuScreen menuScreen;
	private HelpScreen helpScreen;
	public AssetManager assetManager;
	public TextureAtlas mainAtlas, servicesAtlas;
	private ACLevel[] levels;
	public Skin skin;
	public LabelStyle labelStyle, helpLabelStyle;
	public TextButtonStyle buttonStyle, menuButtonStyle, bigButtonStyle;
	private FlashScreen overlay;
	private GameOverScreen gameOverScreen;
	public GameScreen levelScreen;
	private BitmapFont font;
	/**
	 * Built eagerly behind a private constructor, so getInstance and attach always hand back this
	 * same object.
	 */
	private static CrushGame instance = new CrushGame();
	private static GameActionListener callback;
	private Preferences prefs;
	private ShaderScreen backgroundScreen;
	/**
	 * Read by other code as the current fade level; render moves it from 1 to 0 over two seconds
	 * after startFade.
	 */
	public float fadeAlpha;
	private Texture lightTexture, darkTexture;
	private float frameDelta;
	private I18NBundle bundle;
	public CheckBoxStyle soundCheckStyle, musicCheckStyle;
	/**
	 * Incremented on every showGameOver; its parity decides when an interstitial is shown.
	 */
	int gameOverCount = 0;
	boolean debugFlag = false;
	// screenState can be 0 = menu, 1= playing level, 2 = tutorial, 3 =
	// tutorial start,4 =level select
	public boolean screenActive = false;

	private CrushGame() {
	}

	public static CrushGame getInstance() {
		return instance;
	}

	/**
	 * Set the listener before the game makes any platform request, because those calls dereference
	 * callback directly.
	 */
	public static CrushGame attach(GameActionListener call) {
		callback = call;
		return instance;
	}

	/**
	 * Index into levels, or -1 for a generated random board; startLevel and advanceLevel both
	 * treat -1 that way.
	 */
	public int currentLevel = 0;
	public int screenState = 0;
	/**
	 * Highest level index the player may open, stored under the "nextLevel" preference.
	 */
	private int unlockedLevel = 0;
	private float fadeTime = 0;
	public boolean fadeActive = false;

	private void loadLevels() {
		// On desktop the levels file is read from Levels/ under the local root; other platforms
		// read the shipped asset. The file is parsed as a JSON array of ACLevel.
		FileHandle file = Gdx.files.internal("Levels/levels.dat");
		switch (Gdx.app.getType()) {
		case Android:
		case iOS:
			break;
		case Desktop:
			file = Gdx.files.local("Levels/levels.dat");
			break;
		case WebGL:
			break;
		default:
			break;
		}
		Json json = new Json();
		// Replaces the 500-slot array that buildUi allocates, so the array length is whatever the
		// file holds.
		levels = json.fromJson(ACLevel[].class, file.readString());
	}

	public String getString(String key) {
		return bundle.get(key);
	}

	/**
	 * For -1 a fresh random board is generated instead of loading a level; either way the listener
	 * is then asked to show the level screen.
	 */
	public void startLevel(int level) {
		currentLevel = level;
		if (level == -1) {
			levelScreen.resizeBoard(7, 10);
			levelScreen.generateBoard();
		} else {
			startCurrentLevel();
		}
		showLevelScreen();
	}

	public void showGameOver(boolean solved) {
		if (solved) {
			AudioManager.playSolvedSound();
		} else {
			AudioManager.playGameOverSound();
		}
		gameOverScreen.setSolved(solved);
		gameOverScreen.show();
		// With screenState 1, this flag makes render draw the game-over screen over the board.
		screenActive = true;
		gameOverCount++;
		// Only every second call shows an interstitial and loads the next one.
		if (gameOverCount % 2 == 0) {
			showInterstitial();
			loadInterstitial();
		}
	}

	public void buildUi() {
		screenState = 0;
		screenActive = false;
		Gdx.input.setCatchBackKey(true);
		prefs = Gdx.app.getPreferences("branerio.game.animal.crush");
		// Preferences are read before AudioManager.load, so the stored flags are in place when
		// audio loads; a missing key keeps AudioManager's current value.
		unlockedLevel = prefs.getInteger("nextLevel", 0);
		AudioManager.musicOn = prefs.getBoolean("musicOn",
				AudioManager.musicOn);
		AudioManager.soundOn = prefs.getBoolean("soundOn",
				AudioManager.soundOn);
		AudioManager.load();
		levels = new ACLevel[500];
		loadLevels();
		overlay = new FlashScreen();

		// The bundle must exist before the fonts, because each font's character set is read from
		// it.
		bundle = I18NBundle.createBundle(Gdx.files
				.internal("Locales/strings"));
		servicesAtlas = assetManager
				.get("playservices.atlas");
		mainAtlas = assetManager.get("texture.atlas");
		skin = new Skin(mainAtlas);

		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
				Gdx.files.internal("Fonts/font.otf"));
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		parameter.borderColor = Color.BLACK;
		parameter.borderWidth = Dimens.lineWidth;
		// Glyph size follows button height; if buttonHeight were 80, this gives a 56-pixel font.
		parameter.size = (int) (Dimens.buttonHeight * 0.7f);
		parameter.characters = getString("labelStyle");
		parameter.shadowColor = Color.BLACK;
		parameter.shadowOffsetX = 2;
		parameter.shadowOffsetY = 2;
		// One generator and one parameter object serve every font below, so border and shadow
		// settings carry over unless reassigned.
		font = generator.generateFont(parameter);
		font.setUseIntegerPositions(true);
		parameter.size = (int) (Dimens.buttonHeight * 0.7f);
		labelStyle = new LabelStyle(font, Color.WHITE);
		// A 1-pixel-wide gray strip, one button tall, which becomes the light drawable.
		Pixmap pixmap = new Pixmap(1, (int) Dimens.buttonHeight, Format.RGBA8888);
		pixmap.setColor(Color.GRAY);
		pixmap.fill();
		pixmap.setColor(0.8f, 0.8f, 0.8f, 1f);
		pixmap.drawRectangle(0, (int) (Dimens.buttonHeight * 0.2f), 0,
				(int) (Dimens.buttonHeight * 0.6f));
		lightTexture = new Texture(pixmap);
		pixmap.dispose();
		Drawable light = new TextureRegionDrawable(new TextureRegion(
				lightTexture));
		pixmap = new Pixmap(1, (int) Dimens.tableRowHeight, Format.RGBA8888);
		pixmap.setColor(Color.DARK_GRAY);
		pixmap.fill();
		darkTexture = new Texture(pixmap);
		darkTexture.setWrap(TextureWrap.ClampToEdge, TextureWrap.ClampToEdge);
		Drawable dark = new TextureRegionDrawable(new TextureRegion(
				darkTexture));
		parameter.size = (int) (Dimens.buttonHeight * 0.4f);
		parameter.borderWidth = Dimens.lineWidth;
		parameter.shadowColor = Color.BLACK;
		parameter.shadowOffsetX = 1;
		parameter.shadowOffsetY = 1;
		parameter.characters = getString("textButtonStyle");
		font = generator.generateFont(parameter);
		font.setUseIntegerPositions(true);
		// light and dark are only placeholders; up, down and checked are then replaced by skin
		// drawables. buttonStyle below shares this smaller font.
		bigButtonStyle = new TextButtonStyle(light, dark, light, font);
		bigButtonStyle.up = CrushGame.getInstance().skin.getDrawable("bigbtn2");
		bigButtonStyle.down = CrushGame.getInstance().skin
				.getDrawable("bigbtndown");
		bigButtonStyle.checked = CrushGame.getInstance().skin
				.getDrawable("bigbtn2");
		buttonStyle = new TextButtonStyle(skin.getDrawable("btn"),
				skin.getDrawable("btndown"), skin.getDrawable("btn"), font);
		parameter.size = (int) (Dimens.buttonHeight * 0.6f);
		parameter.characters = getString("buttonStyleMenu");
		font = generator.generateFont(parameter);
		font.setUseIntegerPositions(true);
		menuButtonStyle = new TextButtonStyle(light, dark, light, font);
		menuButtonStyle.up = CrushGame.getInstance().skin.getDrawable("bigbtn2");
		menuButtonStyle.down = CrushGame.getInstance().skin
				.getDrawable("bigbtndown");
		menuButtonStyle.checked = CrushGame.getInstance().skin
				.getDrawable("bigbtn2");

		// Frees the second, dark pixmap; the textures built from both pixmaps keep their own
		// copies.
		pixmap.dispose();

		parameter.size = (int) Dimens.labelTextSize;
		parameter.borderWidth = Dimens.lineWidth;
		parameter.characters = getString("labelStyleHelp");
		font = generator.generateFont(parameter);
		font.setUseIntegerPositions(true);
		helpLabelStyle = new LabelStyle(font, Color.WHITE);
		// The generated fonts stay usable after the generator is freed. font now holds the help
		// font, which the check box styles below also use.
		generator.dispose();

		gameOverScreen = new GameOverScreen();
		backgroundScreen = new ShaderScreen();
		levelScreen = new GameScreen();
		Sprite spriteOff = servicesAtlas.createSprite("soundoff");
		// Both icon pairs are forced to 56 by 56 whatever their atlas size.
		spriteOff.setSize(56f, 56f);
		Sprite spriteOn = servicesAtlas.createSprite("soundon");
		spriteOn.setSize(56f, 56f);
		soundCheckStyle = new CheckBoxStyle(new SpriteDrawable(spriteOff),
				new SpriteDrawable(spriteOn), font, Color.WHITE);
		Sprite spriteOffM = servicesAtlas.createSprite("musicoff");
		spriteOffM
				.setSize(56f, 56f);
		Sprite spriteOnM = servicesAtlas.createSprite("musicon");
		spriteOnM.setSize(56f, 56f);
		musicCheckStyle = new CheckBoxStyle(new SpriteDrawable(spriteOffM),
				new SpriteDrawable(spriteOnM), font, Color.WHITE);
		helpScreen = new HelpScreen();
		levelSelectScreen = new ACLevelSelectScreen();
		menuScreen = new MenuScreen();
		menuScreen.show();
		// The first interstitial is requested here so one can be ready by the second game over.
		loadInterstitial();
	}

	public void openLevelScreen(boolean startAnew) {
		// Clears any running fade and the shader progress before the level restarts.
		resetLevelScreen();
		levelScreen.startLevel(startAnew);
		levelScreen.show();
		screenActive = false;
	}

	public void showMainMenu() {
		menuScreen.show();
		screenState = 0;
		screenActive = false;
	}

	@Override
	public void create() {
		// Texture.setAssetManager lets managed textures be reloaded through this manager after a
		// context loss.
		splashScreen = new SplashScreen();
		assetManager = new AssetManager();
		Texture.setAssetManager(assetManager);
		InternalFileHandleResolver resolver = new InternalFileHandleResolver();
		assetManager.setLoader(FreeTypeFontGenerator.class,
				new FreeTypeFontGeneratorLoader(resolver));
		// Fonts with the .ttf suffix requested as BitmapFont are rasterised by FreeType through
		// the internal resolver.
		assetManager.setLoader(BitmapFont.class, ".ttf",
				new FreetypeFontLoader(resolver));
		assetManager.load("playservices.atlas",
				TextureAtlas.class);
		assetManager.load("texture.atlas", TextureAtlas.class);
	}


	public void showHelpOrLevelSelect() {
		// On first use the help screen opens in state 3 and the flag is cleared. Going back from
		// it calls this method again, which then opens level select.
		if (prefs.getBoolean("showHelp", true)) {
			helpScreen.show();
			screenState = 3;
			prefs.putBoolean("showHelp", false);
			prefs.flush();
		} else {
			levelSelectScreen.show();
			screenState = 4;
			screenActive = false;
		}
	}

	@Override
	public void dispose() {
		// Any exception stops the remaining frees but is swallowed, so super.dispose still runs.
		try {
			assetManager.dispose();
			mainAtlas.dispose();
			skin.dispose();
			labelStyle.font.dispose();
			bigButtonStyle.font.dispose();
			menuButtonStyle.font.dispose();
			font.dispose();
			lightTexture.dispose();
			darkTexture.dispose();
			AudioManager.dispose();
		} catch (Exception e) {

		}
		super.dispose();
	}

	public void startCurrentLevel() {
		// Uses levels[currentLevel]; currentLevel must be a valid index here, not -1.
		levelScreen.loadLevel(levels[currentLevel]);
	}

	public void openPrivacyPolicy() {
		callback.openPrivacyPolicy();
	}

	public void shareGame() {
		callback.shareGame();
	}

	public void exitGame() {
		callback.exitGame();
	}

	public void openMoreApps() {
		callback.openMoreApps();
	}

	public void saveSoundSetting() {
		prefs.putBoolean("soundOn", AudioManager.soundOn);
		prefs.flush();
	}

	public void saveMusicSetting() {
		prefs.putBoolean("musicOn", AudioManager.musicOn);
		prefs.flush();
	}

	public void handleBack() {
		// showMainMenu sets state 0, so the second check cannot also fire on the same call.
		if (screenState == 2) {
			showMainMenu();
		}
		if (screenState == 3) {
			showHelpOrLevelSelect();
		}
	}

	public void showTutorial() {
		prefs.putBoolean("showHelp", false);
		prefs.flush();
		helpScreen.show();
		// State 2 makes back return to the main menu, while first-run help (state 3) leads on to
		// level select.
		screenState = 2;
	}

	public void showLevelScreen() {
		callback.showLevelScreen();
	}

	public void loadInterstitial() {
		callback.loadInterstitial();
	}

	public void showInterstitial() {
		callback.showInterstitial();
	}

	@Override
	public void pause() {
		super.pause();
	}

	public void saveProgress() {
		prefs.putInteger("nextLevel", unlockedLevel);
		prefs.flush();
	}

	public int getUnlockedLevel() {
		return unlockedLevel;
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		// The whole frame is cleared to opaque black before any screen draws.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		frameDelta = Gdx.graphics.getDeltaTime();
		if (fadeActive) {
			fadeTime += frameDelta;
			// Clamping at two seconds ends the fade with alpha exactly 0 and turns it off.
			if (fadeTime > 2f) {
				fadeTime = 2f;
				fadeActive = false;
			}
			// Eases from 1 to 0; at fadeTime 1 the argument is 0.5 and the smoothstep curve gives
			// alpha 0.5.
			fadeAlpha = Interpolation.fade.apply(1f, 0f, fadeTime / 2f);
		}

		if (splashScreen != null && splashScreen.introPending) {
			// The splash draws first, under the background and the current screen, until its intro
			// is no longer pending.
			splashScreen.render(frameDelta);
		}

		if (backgroundScreen != null) {
			backgroundScreen.render(frameDelta);
		}

		// draw items matching the current screen
		switch (screenState) {
		// draw the menu screen if active
		case 0:
			if (menuScreen != null)
				menuScreen.render(frameDelta);
			break;
		case 1:
			if (levelScreen != null)
				levelScreen.render(frameDelta);
			if (screenActive && gameOverScreen != null)
				gameOverScreen.render(frameDelta);
			break;
		// draw the tutorial screen
		case 2:
		case 3:
			if (helpScreen != null)
				helpScreen.render(frameDelta);
			break;
		case 4:
			if (levelSelectScreen != null)
				levelSelectScreen.render(frameDelta);
		default:
			break;
		}

		// draw popups
		if (overlay != null) {
			// The flash overlay is drawn last, on top of every screen.
			overlay.render(frameDelta);
		}
	}

	@Override
	public void resume() {
		AudioManager.resumeMusic();
		super.resume();
	}

	/**
	 * Example: playing level 5 with unlockedLevel 5 reports 6 to the listener, saves 6 and moves
	 * to level 6. Replaying level 3 only moves on to 4. Level 499 unlocks nothing and switches to
	 * random boards (-1). Solving a random board only notifies the listener.
	 */
	public void advanceLevel() {
		if (currentLevel > -1) {
			if (currentLevel == unlockedLevel && currentLevel < 499) {
				callback.onLevelUnlocked(unlockedLevel + 1);
				unlockedLevel++;
				saveProgress();
			}
			if (currentLevel == 499) {
				currentLevel = -1;

			} else {
				currentLevel++;
			}
		} else {
			callback.onRandomBoardSolved();
		}
	}

	public void startFade() {
		// Restarting at zero takes fadeAlpha back to 1 on the next frame.
		fadeActive = true;
		fadeTime = 0f;
	}

	public void resetLevelScreen() {
		fadeActive = false;
		// The level and background shader effects are reset together, so a new level starts from
		// the beginning of both.
		levelScreen.resetShaderPercent();
		backgroundScreen.resetPercent();
	}
}
