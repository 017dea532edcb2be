/*
 * Empty class with no fields or methods.
 */
package maksim.kolosov.mobilephotoreport;

public class DataBindingTriggerClass {
}
