/*
 * Models a report as an id, name, date, selection flag and a list of elements addressed by index.
 * getReportElements creates the list on first use and sorts it by index on every call; the
 * selected-element, existence and update methods go through it. getReportElement,
 * cloneReportElement, addElement and deleteElement read mReportElements directly, so they see it
 * unsorted and possibly null. addElement shifts indexes at or above the new one up by one, and
 * deleteElement shifts those above the removed one down by one. Elements are matched by index,
 * never by object identity.
 */
package maksim.kolosov.mobilephotoreport.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ReportVer2 {

    private final long mId;
    private String mName;
    private List<ReportElementVer2> mReportElements;
    private Date mDate;
    private boolean isSelected;

    public ReportVer2(long id){
        mId = id;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
    public void setName(String name) {
        this.mName = name;
    }

    public List<ReportElementVer2> getReportElements() {
        // Never returns null: an empty list is created and stored on first use. Sorting reorders
        // the stored list itself, so callers receive the live list, not a copy.
        if (mReportElements == null)
            mReportElements = new ArrayList<ReportElementVer2>();
        sortReportElements();
        return mReportElements;
    }
    public void setReportElements(List<ReportElementVer2> reportElements) {
        // Keeps the given list itself; passing null makes the next getReportElements or addElement
        // start a new empty list.
        this.mReportElements = reportElements;
    }

    public boolean isSelected() {
        return this.isSelected;
    }
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public Date getDate(){
        return this.mDate;
    }
    public void setDate(Date date){
        this.mDate = date;
    }

    public void addElement(ReportElementVer2 element){
        if(mReportElements != null){
            int count = mReportElements.size();
            int index = element.getIndex();
            // shift the following elements up to make room for the inserted index
            if (index < count){
                for (int i = 0; i < count; i ++){
                    if (mReportElements.get(i).getIndex() >= index){
                        ReportElementVer2 element2Update = mReportElements.get(i);
                        int newIndex = element2Update.getIndex() +1;
                        element2Update.setIndex(newIndex);
                    }
                }
            }
            // Appended at the end whatever its index; index order returns only when
            // getReportElements sorts.
            mReportElements.add(element);
        } else {
            // The first element starts a new list with no shifting, whatever its index.
            mReportElements = new ArrayList<ReportElementVer2>();
            mReportElements.add(element);
        }
    }

    public void deleteElement(ReportElementVer2 element){
        if (mReportElements == null || mReportElements.size() <=0)
            return;

        boolean found = false;
        int indexToDelete = 0;
        for(ReportElementVer2 e2d : mReportElements){
            // Matches by index; the remove inside the for-each is followed at once by break, so
            // iteration does not continue over the changed list.
            if(e2d.getIndex() == element.getIndex()){
                found = true;
                indexToDelete = e2d.getIndex();
                mReportElements.remove(e2d);
                break;
            }
        }
        // close the gap left by the removed element
        if (found){
            // Example: indexes 0, 1, 2, 3 with 1 deleted leave 0, 2, 3, which become 0, 1, 2;
            // elements below the removed index keep theirs.
            for (ReportElementVer2 re : mReportElements){
                int index = re.getIndex();
                if (index > indexToDelete){
                    mReportElements.get(mReportElements.indexOf(re)).setIndex(index -1);
                }
            }
        }
    }
    public ReportElementVer2 getSelectedElement() {
        ReportElementVer2 element = null;
        boolean found = false;
        List<ReportElementVer2> allElements = getReportElements();
        // Returns the first selected element in index order; if none is flagged it falls back to
        // the lowest-index element, and it returns null only when the list is empty.
        if (allElements != null && allElements.size() > 0) {
            for(ReportElementVer2 elt : allElements){
                if(elt.isSelected()){
                    found = true;
                    element = elt;
                    break;
                }
            }
            if (!found){
                element = allElements.get(0);
            }
        }
        return element;
    }

    public ReportElementVer2 cloneSelectedElement(){
        ReportElementVer2 cloneElement = null;
        List<ReportElementVer2> allElements = getReportElements();
        if (allElements != null && allElements.size() > 0) {
            for(ReportElementVer2 elt : allElements){
                if(elt.isSelected()){
                    // The copy is a new object with the same index, file name, flag and
                    // description, so edits to it leave the stored element alone until
                    // updateElement writes them back; the result is null when nothing is selected.
                    cloneElement = new ReportElementVer2(elt.getIndex());
                    cloneElement.setPhotoFileName(elt.getPhotoFileName());
                    cloneElement.setSelected(elt.isSelected());
                    cloneElement.setDescription(elt.getDescription());
                    break;
                }
            }
        }
        return cloneElement;
    }

    //Find Element exists in list
    public boolean elementExistsInReport(ReportElementVer2 elt){
        boolean exists = false;
        List<ReportElementVer2> allElements = getReportElements();
        if (allElements != null && allElements.size() > 0) {
            for(ReportElementVer2 element : allElements){
                if(elt.getIndex() == element.getIndex()){
                    exists = true;
                    break;
                }
            }
        }
        return exists;
    }
    /**
     * Copies the file name, description and flag onto the stored element with the same index, and
     * never changes the index itself. An empty list gets the element added instead, but a
     * non-empty list with no matching index gets nothing added.
     */
    public void updateElement(ReportElementVer2 element){
        List<ReportElementVer2> allElements = getReportElements();
        if (allElements != null){
            if(allElements.size() > 0){
                for (ReportElementVer2 elt : allElements){
                    if (elt.getIndex() == element.getIndex()){
                        elt.setPhotoFileName(element.getPhotoFileName());
                        elt.setDescription(element.getDescription());
                        elt.setSelected(element.isSelected());
                        break;
                    }
                }
                setReportElements(allElements);
            }else {
                addElement(element);
            }
        }else {
            addElement(element);
        }
    }

    /**
     * Scans the stored list without creating or sorting it; returns null for a null or empty list
     * or no match, and with duplicate indexes returns the last match in list order.
     */
    public ReportElementVer2 getReportElement(int index){
        ReportElementVer2 reportElementVer2 = null;
        if (mReportElements != null && mReportElements.size() > 0){
            for (ReportElementVer2 elt : mReportElements){
                if (elt.getIndex() == index){
                    reportElementVer2 = elt;
                }
            }
        }
        return reportElementVer2;
    }
    /**
     * Works like getReportElement but returns a detached copy; with duplicate indexes the copy
     * reflects the last match.
     */
    public ReportElementVer2 cloneReportElement(int index){
        ReportElementVer2 re2return = null;
        if (mReportElements != null && mReportElements.size() > 0){
            for (ReportElementVer2 elt : mReportElements){
                if (elt.getIndex() == index){
                    re2return = new ReportElementVer2(index);
                    re2return.setPhotoFileName(elt.getPhotoFileName());
                    re2return.setSelected(elt.isSelected());
                    re2return.setDescription(elt.getDescription());
                }
            }
        }
        return re2return;
    }

    private void sortReportElements(){
        // Lists of zero or one element are already in order, so sorting is skipped.
        if (mReportElements != null && mReportElements.size() > 1){
            Collections.sort(mReportElements, ReportElementVer2.getCompareByIndex());
        }
    }

    /**
     * Orders reports by ascending id; for example, ids 3 and 7 give -4, putting the first report
     * ahead.
     */
    public static final Comparator<ReportVer2> compareById = new Comparator<ReportVer2>() {

        @Override
        public int compare(ReportVer2 r1, ReportVer2 r2) {
            // Compare by report id.
            return (int)r1.getId() - (int)r2.getId();
        }
    };
    /**
     * Both names must be set, since compareTo is called on r1's name with r2's name as its
     * argument.
     */
    public static final Comparator<ReportVer2> compareByName = new Comparator<ReportVer2>() {
        @Override
        public int compare(ReportVer2 r1, ReportVer2 r2) {
            // Compare by report name.
            return r1.getName().compareTo(r2.getName());
        }
    };
}
