package com.gartatro;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;

/**
 * Turns the controller on and off and sets the colour that the widget button follows. Every
 * change redraws all widgets.
 */
public final class gartatro extends Activity implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
    public static final Controller controller = new Controller();
    private SeekBar red;
    private SeekBar green;
    private SeekBar blue;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gartatro);
        Switch enabled = findViewById(R.id.enabled);
        enabled.setChecked(controller.isEnabled());
        enabled.setOnCheckedChangeListener(this);
        int[] values = controller.getSettings().getValues();
        red = bindSeekBar(R.id.red, values[1]);
        green = bindSeekBar(R.id.green, values[2]);
        blue = bindSeekBar(R.id.blue, values[3]);
    }

    private SeekBar bindSeekBar(int id, int value) {
        SeekBar seekBar = findViewById(id);
        seekBar.setProgress(value);
        seekBar.setOnSeekBarChangeListener(this);
        return seekBar;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            controller.enable(this);
        } else {
            controller.disable(this);
        }
        redrawWidgets();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        controller.setColor(this, Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress()));
        redrawWidgets();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void redrawWidgets() {
        ClockWidgetProvider.setNeedsRefresh(true);
        sendBroadcast(Controller.widgetUpdateIntent(this));
    }
}
