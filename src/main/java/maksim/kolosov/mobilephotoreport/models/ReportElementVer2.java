/*
 * Holds one report entry: its position index, photo file name, description and selection flag, all
 * plain mutable fields. The static compareByIndex orders entries by ascending index, and
 * getCompareByIndex returns that same shared instance.
 */
package maksim.kolosov.mobilephotoreport.models;

import java.util.Comparator;

public class ReportElementVer2 {

    private int mIndex;
    private String mPhotoFileName;
    private String mDescription;
    private boolean isSelected;

    /**
     * Only the index is set here; the file name and description start as null and the flag starts
     * as false.
     */
    public ReportElementVer2(int index){
        this.mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index){
        this.mIndex = index;
    }

    public String getPhotoFileName(){
        return  this.mPhotoFileName;
    }

    public void setPhotoFileName(String name){
        this.mPhotoFileName = name;
    }

    public String getDescription(){
        return this.mDescription;
    }

    public void setDescription(String description){
        this.mDescription = description;
    }

    public boolean isSelected(){
        return this.isSelected;
    }

    public void setSelected(boolean selected){
        this.isSelected = selected;
    }

    /**
     * Subtracts the indexes, so a negative result puts re1 first; for indexes 2 and 5 it returns
     * -3.
     */
    public static final Comparator<ReportElementVer2> compareByIndex = new Comparator<ReportElementVer2>() {

        @Override
        public int compare(ReportElementVer2 re1, ReportElementVer2 re2) {
            // Compare by element index.
            return re1.getIndex() - re2.getIndex();
        }
    };

    public static Comparator<ReportElementVer2> getCompareByIndex() {
        return compareByIndex;
    }
}
