/*
 * Keeps two click timestamps, for "remind later" and "learn more", and decides from them whether
 * the item tied to the store-page link should be shown again. The caller sets both timestamps and
 * passes the current time to isNeedToShow, using the same millisecond clock for all three values.
 */
package maksim.kolosov.mobilephotoreport.models;

public class NewPhotoReportsAppShow {

    public static String sAppPageLink = "market://details?id=maksim.kolosov.photoreportscreator";

    private long mDateClickedRemindLater;
    private long mDateClickedLearnMore;

    public NewPhotoReportsAppShow() {

    }

    public long getDateClickedRemindLater() {
        return mDateClickedRemindLater;
    }

    public void setDateClickedRemindLater(long dateClickedRemindLater) {
        mDateClickedRemindLater = dateClickedRemindLater;
    }

    public long getDateClickedLearnMore() {
        return mDateClickedLearnMore;
    }

    public void setDateClickedLearnMore(long dateClickedLearnMore) {
        mDateClickedLearnMore = dateClickedLearnMore;
    }

    /**
     * The later click sets the wait: 72 hours after "remind later" when it is at or after "learn
     * more" (ties count, so both at 0 selects 72 hours), else 336 hours after "learn more". The
     * elapsed time must exceed the wait strictly, so with both fields 0 any current time above
     * 259,200,000 ms returns true.
     */
    public boolean isNeedToShow(long timeInMillis) {
        long reminderPeriodIn3Days = 72L * 60L * 60L * 1000L;
        long reminderPeriodIn14Days = 336L * 60L * 60L * 1000L;
        long reminderPeriod = 0L;

        if (mDateClickedRemindLater >= mDateClickedLearnMore) {
            reminderPeriod = reminderPeriodIn3Days;
        } else {
            reminderPeriod = reminderPeriodIn14Days;
        }

        boolean isNeedToShow = false;
        if (mDateClickedRemindLater >= mDateClickedLearnMore) {
            if (timeInMillis - mDateClickedRemindLater > reminderPeriod) {
                isNeedToShow = true;
            }
        } else {
            if (timeInMillis - mDateClickedLearnMore > reminderPeriod) {
                isNeedToShow = true;
            }
        }

        return isNeedToShow;
    }

}
