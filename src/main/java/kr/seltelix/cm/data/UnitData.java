/*
 * Groups two title strings with a list of TrackData items, set all at once through the constructor
 * or one at a time through setters.
 */
package kr.seltelix.cm.data;

import java.util.List;

public class UnitData {
    private String unit_title1;
    private String unit_title2;
    private List<TrackData> tracks;

    public UnitData(String unit_title1, String unit_title2, List<TrackData> tracks) {
        this.unit_title1 = unit_title1;
        this.unit_title2 = unit_title2;
        // The list reference is stored as given, so later changes the caller makes to that list
        // show through getTracks.
        this.tracks = tracks;
    }

    public List<TrackData> getTracks() {
        return tracks;
    }

    public String getUnit_title1() {
        return unit_title1;
    }

    public String getUnit_title2() {
        return unit_title2;
    }

    public void setTracks(List<TrackData> tracks) {
        this.tracks = tracks;
    }

    public void setUnit_title1(String unit_title1) {
        this.unit_title1 = unit_title1;
    }

    public void setUnit_title2(String unit_title2) {
        this.unit_title2 = unit_title2;
    }
}
