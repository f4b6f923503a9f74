package dev.galretor.customjukeboxdiscs.modern;

/** Raise/lower blend: linear over DURATION seconds, eased at both ends; the first sample only records the time. */
public final class ShoulderAnimation {
    private static final double DURATION=0.25;
    private double progress, last=Double.NaN;
    public float sample(boolean target, double seconds){
        double step=Double.isNaN(last)?0:Math.max(0,seconds-last)/DURATION;last=seconds;
        progress=target?Math.min(1,progress+step):Math.max(0,progress-step);
        return (float)(progress*progress*(3-2*progress));
    }
}
