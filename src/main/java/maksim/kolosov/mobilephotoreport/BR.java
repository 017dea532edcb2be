/*
 * Integer ids for data-binding variables, which DataBinderMapperImpl maps back to their names.
 */
package maksim.kolosov.mobilephotoreport;

public class BR {
  public static final int _all = 0;

  public static final int reportViewModel = 1;
}
