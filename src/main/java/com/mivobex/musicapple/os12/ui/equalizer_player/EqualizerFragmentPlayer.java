/*
 * Drives the equalizer screen, which has five vertical band sliders, a preset spinner, bass and 3D
 * dials, and an on/off image that decides whether the sliders or the spinner can be used.
 * EqualizerPresenterPlayer restores the saved state and calls back into setEffectLevels,
 * showSwitchOn or showSwitchOff, setBandRange and setPresets. User changes travel the other way,
 * from listeners to both the presenter and the shared equalizer on PlayerNotificationController.
 * Both sides share presenter.preset: its enabled flag means the sliders are active, and its count
 * is the chosen preset index. initData must fill bandSliders before the presenter calls
 * setBandRange or the show methods, because those read it.
 */
package com.mivobex.musicapple.os12.ui.equalizer_player;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.service_player.PlayerNotificationController;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.BaseFragment;
import com.mivobex.musicapple.os12.widget.AnalogController;
import com.mivobex.musicapple.os12.widget.VerticalSeekBar;

import java.util.ArrayList;

public class EqualizerFragmentPlayer extends BaseFragment implements View.OnClickListener, EqualizerViewPlayer {
    /**
     * Created once in initPresenter and reused when the view is attached again; unbindPresenter
     * saves its state and detaches it.
     */
    private EqualizerPresenterPlayer presenter;
    /**
     * Set in initData and used as the context for the spinner adapter in setPresets.
     */
    private FragmentActivity activity;

    @BindView(R.id.txt_hz_1)
    TextView txtHZ1;
    @BindView(R.id.txt_hz_2)
    TextView txtHZ2;
    @BindView(R.id.txt_hz_3)
    TextView txtHZ3;
    @BindView(R.id.txt_hz_4)
    TextView txtHZ4;
    @BindView(R.id.txt_hz_5)
    TextView txtHZ5;
    @BindView(R.id.tv_pos)
    TextView txtTitle;
    @BindView(R.id.txt_15db_add)
    TextView txt15Add;
    @BindView(R.id.txt_15db_sub)
    TextView txt15Sub;
    @BindView(R.id.controllerBass)
    AnalogController bassController;
    @BindView(R.id.controller3D)
    AnalogController controller3D;

    /**
     * Serves as the on/off switch: its image shows the state, and a click reaches toggleSwitch
     * through onClick.
     */
    @BindView(R.id.tvSwipeEnableOrNot)
    ImageView imgSwitch;

    @BindView(R.id.spinnerPreset)
    Spinner spinnerPreset;

    @BindView(R.id.sb_60hz)
    VerticalSeekBar sb60hz;
    @BindView(R.id.sb_230hz)
    VerticalSeekBar sb230hz;
    @BindView(R.id.sb_910hz)
    VerticalSeekBar sb910hz;
    @BindView(R.id.sb_3600hz)
    VerticalSeekBar sb3600hz;
    @BindView(R.id.sb_14000hz)
    VerticalSeekBar sb14000hz;

    @BindView(R.id.linear_layout)
    LinearLayout linearLayout;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view1)
    View view1;

    /**
     * The five band sliders in band order, so index i is equalizer band i in setBandRange,
     * syncSliders and toggleSwitch.
     */
    private ArrayList<VerticalSeekBar> bandSliders;
    /**
     * Tracks the switch state only while presenter.preset is null; otherwise the preset's enabled
     * flag does.
     */
    private boolean switchOff;

    public static EqualizerFragmentPlayer newInstance() {
        return new EqualizerFragmentPlayer();
    }

    @Override
    public Unbinder bindViews(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    public void setEffectLevels(int bassLevel, int threeDLevel) {
        // A zero level is shown as dial position 1, so this method never sets either dial to 0;
        // levels (0, 9) show as (1, 9).
        if (bassLevel == 0)
            bassController.setProgress(1);
        else
            bassController.setProgress(bassLevel);
        if (threeDLevel == 0)
            controller3D.setProgress(1);
        else
            controller3D.setProgress(threeDLevel);
    }

    @Override
    public void setPresets(ArrayList<String> items) {
        // Items arrive in the equalizer's preset order, so a spinner position equals the preset
        // number passed to usePreset.
        ArrayAdapter<String> arrayAdapter
                = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, items);
        arrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPreset.setAdapter(arrayAdapter);
        AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Failures here are printed and ignored so a selection never crashes the screen.
                try {
                    // The selected item's text is recoloured on every selection: black for
                    // theme_default, white for any other theme.
                    if (ThemeHelper.getInstance().getThemeName().equals("theme_default")) {
                        ((TextView) spinnerPreset.getSelectedView()).setTextColor(Color.BLACK);
                    } else {
                        ((TextView) spinnerPreset.getSelectedView()).setTextColor(Color.WHITE);
                    }
                    // A preset is applied and remembered only while the switch is off (preset not
                    // enabled); with the switch on, a selection leaves the equalizer unchanged.
                    if (!presenter.preset.isEnabled()) {
                        PlayerNotificationController.equalizer.usePreset((short) position);
                        presenter.preset.setCount((short) position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
        spinnerPreset.setOnItemSelectedListener(itemSelectedListener);
        // preset stays null when restoreState found no equalizer. In that case the spinner keeps
        // its default selection.
        if (presenter.preset != null) {
            // Switch off shows the saved preset index and switch on shows index 0, the same choice
            // toggleSwitch makes.
            if (!presenter.preset.isEnabled()) {
                spinnerPreset.setSelection(presenter.preset.getCount());
            } else {
                spinnerPreset.setSelection(0);
            }
        }
    }

    @Override
    public void setBandRange(short max, short min, short lowestBandLevel) {
        // Each slider runs from 0 to max-min, and progress maps back to a level by adding min: for
        // a range of -1500..1500 the slider max is 3000, and progress 1500 sets level 0.
        for (short i = 0; i < 5; i++) {
            // Copied to a final local so that each listener keeps its own band number.
            final short band = i;
            bandSliders.get(i).setMax(max - min);
            bandSliders.get(i).setOnSeekBarChangeListener(
                    new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                            // fromUser is not checked, so any progress change that reaches this
                            // listener goes to the equalizer at once and into the preset that
                            // saveState writes.
                            PlayerNotificationController.equalizer.setBandLevel(band, (short) (min + progress));
                            presenter.setBandLevel(band, (short) (progress + min));
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekbar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekbar) {

                        }
                    });
        }
        // Runs after the ranges are set, so saved levels land inside the new range; it reads
        // presenter.preset, which must be non-null by now.
        syncSliders();
    }

    @Override
    public void initData() {
        activity = getActivity();

        // Makes the layout's height equal to the screen width in pixels.
        int width = getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.height = width;

        bandSliders = new ArrayList<>();
        bandSliders = new ArrayList<>();
        // The order of these adds fixes each slider's band index.
        bandSliders.add(sb60hz);
        bandSliders.add(sb230hz);
        bandSliders.add(sb910hz);
        bandSliders.add(sb3600hz);
        bandSliders.add(sb14000hz);

        bassController.setLabel(getString(R.string.bass));
        controller3D.setLabel(getString(R.string._3d));
    }

    @Override
    public void unbindPresenter() {
        // Saving before detaching keeps the preset, bass and 3D values for the next restoreState.
        presenter.saveState();
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public void applyTheme() {
        bassController.setColorLabel(ThemeHelper.getInstance().getTextColor());
        controller3D.setColorLabel(ThemeHelper.getInstance().getTextColor());
        bassController.setProgressColor(ThemeHelper.getInstance().getAccentColor());
        controller3D.setProgressColor(ThemeHelper.getInstance().getAccentColor());

        // theme_default gets the red slider track and every other theme gets the blue one, for
        // each of the five sliders.
        if (ThemeHelper.getInstance().getThemeName().equals("theme_default")) {
            sb60hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_player));
        } else {
            sb60hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_player));
        }
        if (ThemeHelper.getInstance().getThemeName().equals("theme_default")) {
            sb230hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_player));
        } else {
            sb230hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_player));
        }
        if (ThemeHelper.getInstance().getThemeName().equals("theme_default")) {
            sb910hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_player));
        } else {
            sb910hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_player));
        }
        if (ThemeHelper.getInstance().getThemeName().equals("theme_default")) {
            sb3600hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_player));
        } else {
            sb3600hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_player));
        }
        if (ThemeHelper.getInstance().getThemeName().equals("theme_default")) {
            sb14000hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_player));
        } else {
            sb14000hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_player));
        }


        // Only API level 23 uses thumb_six_player; every other version uses thumb_seek_bar_player,
        // and both are tinted with the accent colour.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            sb60hz.setThumb(ThemeHelper.getInstance().getTintedDrawable(R.drawable.thumb_six_player, ThemeHelper.getInstance().getAccentColor()));
            sb230hz.setThumb(ThemeHelper.getInstance().getTintedDrawable(R.drawable.thumb_six_player, ThemeHelper.getInstance().getAccentColor()));
            sb910hz.setThumb(ThemeHelper.getInstance().getTintedDrawable(R.drawable.thumb_six_player, ThemeHelper.getInstance().getAccentColor()));
            sb3600hz.setThumb(ThemeHelper.getInstance().getTintedDrawable(R.drawable.thumb_six_player, ThemeHelper.getInstance().getAccentColor()));
            sb14000hz.setThumb(ThemeHelper.getInstance().getTintedDrawable(R.drawable.thumb_six_player, ThemeHelper.getInstance().getAccentColor()));
        } else {
            sb60hz.setThumb(ThemeHelper.getInstance().getTintedDrawable(R.drawable.thumb_seek_bar_player, ThemeHelper.getInstance().getAccentColor()));
            sb230hz.setThumb(ThemeHelper.getInstance().getTintedDrawable(R.drawable.thumb_seek_bar_player, ThemeHelper.getInstance().getAccentColor()));
            sb910hz.setThumb(ThemeHelper.getInstance().getTintedDrawable(R.drawable.thumb_seek_bar_player, ThemeHelper.getInstance().getAccentColor()));
            sb3600hz.setThumb(ThemeHelper.getInstance().getTintedDrawable(R.drawable.thumb_seek_bar_player, ThemeHelper.getInstance().getAccentColor()));
            sb14000hz.setThumb(ThemeHelper.getInstance().getTintedDrawable(R.drawable.thumb_seek_bar_player, ThemeHelper.getInstance().getAccentColor()));
        }

        ThemeHelper.getInstance().applyTextColor(txtTitle);
        ThemeHelper.getInstance().applyBackgroundColor(scrollView);
        // txt15Add and txt15Sub take the accent colour, and the two plain views take the divider
        // colour.
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getAccentColor(), new TextView[]{txt15Add, txt15Sub});
        ThemeHelper.getInstance().setViewsBackgroundColor(ThemeHelper.getInstance().getDividerColor(), new View[]{view, view1});
    }

    @Override
    public void loadData() {
        // The state is restored first, so setPresets can select the saved preset in the spinner.
        presenter.restoreState();
        presenter.loadPresetNames();
    }

    @Override
    public void bindAdapter() {
        // The switch image is the only view routed to onClick.
        imgSwitch.setOnClickListener(this);
        // Bass dial steps go to setBassStrength, which scales them to a boost strength.
        bassController.setOnProgressChangedListener(new AnalogController.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress) {
                presenter.setBassStrength(progress);
            }
        });
        // The 3D dial picks a reverb preset through setPresetIndex rather than setting a strength.
        controller3D.setOnProgressChangedListener(new AnalogController.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress) {
                presenter.setPresetIndex(progress);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_equalizer_player;
    }

    @Override
    public void initPresenter() {
        // Reuses an existing presenter so that its preset survives the view being created again;
        // attachView runs every time.
        if (presenter == null)
            presenter = new EqualizerPresenterPlayer(AppControllerPlayer.getInstance().getMusicLibrary());
        presenter.attachView(this);
    }

    /**
     * Switch off: the band sliders are dimmed to half alpha and locked, and the preset spinner is
     * fully visible and usable.
     */
    public void disableSliders() {
        for (VerticalSeekBar sb : bandSliders) {
            sb.setAlpha(.5f);
            sb.setEnabled(false);
        }
        spinnerPreset.setAlpha(1f);
        spinnerPreset.setEnabled(true);
    }

    /**
     * Switch on is the reverse: the sliders become usable and the spinner is dimmed and locked, so
     * only one of them sets the equalizer at a time.
     */
    public void enableSliders() {
        for (VerticalSeekBar sb : bandSliders) {
            sb.setAlpha(1f);
            sb.setEnabled(true);
        }
        spinnerPreset.setAlpha(.5f);
        spinnerPreset.setEnabled(false);
    }

    @Override
    public void showSwitchOff() {
        imgSwitch.setImageResource(R.drawable.switch_off_player);
        disableSliders();
    }

    @Override
    public void showSwitchOn() {
        imgSwitch.setImageResource(R.drawable.switch_on);
        enableSliders();
    }

    /**
     * Turns stored band levels into slider progress by subtracting the range minimum, so level 300
     * with min -1500 gives 1800. Each slider reads the PlayerState field that the presenter's
     * setBandLevel writes for its band, so band 0 is leftLevel and band 4 is balanceLevel.
     */
    public void syncSliders() {
        short min = PlayerNotificationController.equalizer.getBandLevelRange()[0];
        sb60hz.setProgress(presenter.preset.getLeftLevel() - min);
        sb230hz.setProgress(presenter.preset.getRightLevel() - min);
        sb910hz.setProgress(presenter.preset.getBassLevel() - min);
        sb3600hz.setProgress(presenter.preset.getTrebleLevel() - min);
        sb14000hz.setProgress(presenter.preset.getBalanceLevel() - min);
    }

    @Override
    public void onClick(View view) {
        // Only the switch image is registered with this listener, in bindAdapter.
        switch (view.getId()) {
            case R.id.tvSwipeEnableOrNot:
                toggleSwitch();
                break;
        }
    }

    /**
     * With a saved preset, this flips its enabled flag. Turning it off reselects and applies the
     * saved preset index. Turning it on selects index 0 and applies the sliders' levels.
     */
    public void toggleSwitch() {
        // Any exception is printed, and the switch stays in whatever state the steps before it
        // reached.
        try {
            if (presenter.preset != null) {
                if (presenter.preset.isEnabled()) {
                    presenter.preset.setEnabled(false);
                    imgSwitch.setImageResource(R.drawable.switch_off_player);
                    disableSliders();
                    spinnerPreset.setSelection(presenter.preset.getCount());
                    PlayerNotificationController.equalizer.usePreset((short) presenter.preset.getCount());
                } else {
                    presenter.preset.setEnabled(true);
                    imgSwitch.setImageResource(R.drawable.switch_on);
                    enableSliders();
                    spinnerPreset.setSelection(0);
                    // Adding min undoes the offset from syncSliders, so progress 1800 with min
                    // -1500 sets level 300.
                    short min = PlayerNotificationController.equalizer.getBandLevelRange()[0];
                    for (short band = 0; band < 5; band++) {
                        PlayerNotificationController.equalizer.setBandLevel(band, (short) (bandSliders.get(band).getProgress() + min));
                    }
                }
            } else {
                // A null preset means restoreState found no equalizer, so only the UI and
                // switchOff change and nothing is sent to an equalizer.
                if (!switchOff) {
                    imgSwitch.setImageResource(R.drawable.switch_off_player);
                    disableSliders();
                    switchOff = true;
                } else {
                    imgSwitch.setImageResource(R.drawable.switch_on);
                    enableSliders();
                    spinnerPreset.setSelection(0);
                    switchOff = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
