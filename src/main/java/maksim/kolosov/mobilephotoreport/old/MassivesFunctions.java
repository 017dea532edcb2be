/*
 * Static helpers for String arrays used as growable lists, plus joining, search, removal and
 * min/max on other array types. Each method leaves its input array as it was, so callers must keep
 * the returned value; appending copies the whole array each time. Empty inputs are handled without
 * exceptions: joins give an empty string, min and max give zero, and the equality check gives
 * true.
 */
package maksim.kolosov.mobilephotoreport.old;

public class MassivesFunctions
{
	public static String[] UniteMassives(String[] FirstStringMassiv, String[] SecondStringMassiv)
	{
		String[] UnitedMassiv=new String[0];
		
		int iFirstStringMassivLength=FirstStringMassiv.length;
		int iSecondStringMassivLength=SecondStringMassiv.length;		
		
		// When one side is empty the other array itself is returned, not a copy, so later writes
		// to it show in both. E.g. [a, b] and [c] give [a, b, c].
		if(iFirstStringMassivLength>0&&iSecondStringMassivLength==0) UnitedMassiv=FirstStringMassiv;
		else if(iFirstStringMassivLength==0&&iSecondStringMassivLength>0) UnitedMassiv=SecondStringMassiv;
		else if(iFirstStringMassivLength>0&&iSecondStringMassivLength>0)
		{
			UnitedMassiv=new String[iFirstStringMassivLength+iSecondStringMassivLength];
		
			for(int i=0;i<iFirstStringMassivLength;i++)
			{
				UnitedMassiv[i]=FirstStringMassiv[i];
			}
			
			for(int i=0;i<iSecondStringMassivLength;i++)
			{
				UnitedMassiv[iFirstStringMassivLength+i]=SecondStringMassiv[i];
			}
		}
		
		return UnitedMassiv;
	}
	
	
	
	public static String[] AddItemToEndOfMassiv(String[] InputMassiv, String ItemToAdd)
	{
		int LengthOfInputMassiv=InputMassiv.length;
		// A new array one longer is built on each call, so adding n items one by one copies about
		// n²/2 elements.
		String[] NewMassiv=new String[LengthOfInputMassiv+1];
		
		if(LengthOfInputMassiv>0)
		{
			for(int i=0;i<LengthOfInputMassiv;i++)
			{
				NewMassiv[i]=InputMassiv[i];
			}
		}
		NewMassiv[LengthOfInputMassiv]=ItemToAdd;
		
		return NewMassiv;
	}
	
	
	
	public static int[] AddItemToEndOfIntMassiv(int[] InputMassiv, int ItemToAdd)
	{
		int LengthOfInputMassiv=InputMassiv.length;
		int[] NewMassiv=new int[LengthOfInputMassiv+1];
		
		if(LengthOfInputMassiv>0)
		{
			for(int i=0;i<LengthOfInputMassiv;i++)
			{
				NewMassiv[i]=InputMassiv[i];
			}
		}
		NewMassiv[LengthOfInputMassiv]=ItemToAdd;
		
		return NewMassiv;
	}
	
	
	
	public static Boolean ItemExistsInMassiv(String ItemToCheck, String[] SourceMassiv)
	{
		Boolean Result=false;
		
		int iSourceMassivLength=SourceMassiv.length;
		
		if(iSourceMassivLength>0)
		{
			for(int i=0;i<iSourceMassivLength;i++)
			{
				// equals is called on ItemToCheck, so null entries in the array are fine but a
				// null ItemToCheck throws NullPointerException.
				if(ItemToCheck.equals(SourceMassiv[i]))
				{
					Result=true;
					break;
				}
			}
		}
		return Result;
	}
	
	
	
	public static int ItemPositionInMassiv(String ItemToCheck, String[] SourceMassiv)
	{
		// Returns 0 both for a match at index 0 and for no match, so ItemExistsInMassiv is needed
		// to tell them apart.
		int Result=0;
		
		int iSourceMassivLength=SourceMassiv.length;
		
		if(iSourceMassivLength>0)
		{
			for(int i=0;i<iSourceMassivLength;i++)
			{
				if(ItemToCheck.equals(SourceMassiv[i]))
				{
					Result=i;
					break;
				}
			}
		}
		return Result;
	}
	
	
	
	public static String[] DeleteItemFromMassiv(int ItemIndex, String[] SourceMassiv)
	{
		int iSourceMassivLength=SourceMassiv.length;
		String[] Result=new String[0];
		Boolean FoundItem=false;
			
		// Arrays of 0 or 1 elements give an empty array whatever the index. E.g. index 1 of [a, b,
		// c]: the first loop copies a, and the second sets Result[1] to c, giving [a, c].
		if(iSourceMassivLength>1)
		{
			Result=new String[iSourceMassivLength-1];
			
			if(ItemIndex>0)
			{
				for(int i=0;i<ItemIndex;i++)
				{
					Result[i]=SourceMassiv[i];
				}
			}
			
			if(ItemIndex<iSourceMassivLength-1)
			{
				for(int i=ItemIndex;i<iSourceMassivLength-1;i++)
				{
					Result[i]=SourceMassiv[i+1];
				}
			}
		}
		return Result;
	}
	
	
	
	/**
	 * Joins with \n between items and none at the end; e.g. [a, b] gives a\nb.
	 */
	public static String ConvertStringMassivToString(String[] inputStringMassiv)
	{
		String OutputString="";
		
		int SizeOfinputStringMassiv=inputStringMassiv.length;
		
		if(SizeOfinputStringMassiv>0)
		{
			for(int i=0;i<SizeOfinputStringMassiv;i++)
			{
				if(i==0)
				{
					OutputString+=inputStringMassiv[i];
				}
				else
				{
					OutputString+="\n"+inputStringMassiv[i];
				}
			}
		}
		
		return OutputString;
	}
	
	
	
	/**
	 * Same join with a single space as the separator.
	 */
	public static String ConvertStringMassivToOneLineString(String[] inputStringMassiv)
	{
		String OutputString="";
		
		int SizeOfinputStringMassiv=inputStringMassiv.length;
		
		if(SizeOfinputStringMassiv>0)
		{
			for(int i=0;i<SizeOfinputStringMassiv;i++)
			{
				if(i==0)
				{
					OutputString+=inputStringMassiv[i];
				}
				else
				{
					OutputString+=" "+inputStringMassiv[i];
				}
			}
		}
		
		return OutputString;
	}
	
	
	
	public static String[] ReverseMassiv(String[] InitialMassiv)
	{
		String[] ReversedMassiv=new String[0];
		
		int iInitialMassivLength=InitialMassiv.length;
		
		if(iInitialMassivLength>0)
		{
			ReversedMassiv=new String[iInitialMassivLength];
			
			for(int i=0;i<iInitialMassivLength;i++)
			{
				ReversedMassiv[i]=InitialMassiv[iInitialMassivLength-1-i];
			}
		}
		return ReversedMassiv;
	}
	
	
	
	public static String[] ClearMassiv()
	{
		String[] NewBlankMassiv=new String[0];
		return NewBlankMassiv;
	}
	
	
	
	/**
	 * The argument is ignored; the caller must assign the returned empty array to clear its
	 * variable.
	 */
	public static String[] ClearMassiv(String[] Massiv)
	{
		String[] NewBlankMassiv=new String[0];
		return NewBlankMassiv;
	}
	
	
	
	/**
	 * The separator is a comma and a space; ConvertMassivToTextList gives the same output.
	 */
	public static String ConvertFromMassivToCommaList(String[] InputStringMassiv)
	{
		String OutputString="";

		int ListSize=InputStringMassiv.length;

		if(ListSize>0)
		{
			for(int i=0;i<ListSize;i++)
			{
				if(i==0)
				{
					OutputString+=InputStringMassiv[i];
				}
				else
				{
					OutputString+=", "+InputStringMassiv[i];
				}
			}
		}

		return OutputString;
	}
	
	
	
	public static String ConvertMassivToTextList(String[] FiveInfoDataMassive)
	{
		String FullTextLine="";
		
		int FiveInfoDataMassiveIndex=FiveInfoDataMassive.length;
		if(FiveInfoDataMassiveIndex>0)
		{
			for(int i=0;i<FiveInfoDataMassiveIndex;i++)
			{
				if(i==0)
				{
					FullTextLine+=FiveInfoDataMassive[i];
				}
				else FullTextLine+=", "+FiveInfoDataMassive[i];
			}
		}
		
		return FullTextLine;
	}
	
	
	
	/**
	 * The separator is a semicolon and a space.
	 */
	public static String ConvertFromMassivToCommaDotList(String[] InputStringMassiv)
	{
		String OutputString="";

		int ListSize=InputStringMassiv.length;

		if(ListSize>0)
		{
			for(int i=0;i<ListSize;i++)
			{
				if(i==0)
				{
					OutputString+=InputStringMassiv[i];
				}
				else
				{
					OutputString+="; "+InputStringMassiv[i];
				}
			}
		}

		return OutputString;
	}
	
	
	
	/**
	 * Counts elements equal to true; an empty array gives 0.
	 */
	public static int NumberOftrueItemsInbooleanMassiv(boolean[] BooleanMassiv)
	{
		int MassivLength=BooleanMassiv.length;
		int NumberOftrueItems=0;
		
		if(MassivLength>0)
		{
			for(int i=0;i<MassivLength;i++)
			{
				if(BooleanMassiv[i]==true)
				NumberOftrueItems++;
			}
		}
		return NumberOftrueItems;
	}
	
	
	
	public static float GetMaxElemFloat(float[] InMassiv)
	{
		// An empty array gives 0. The loop starts at index 0 again, which only compares the first
		// element with itself. E.g. [3, 7, 5]: MaxElem goes 3, 7, 7.
		float MaxElem=0;
		int Len=InMassiv.length;

		if(Len>0)
		{
			MaxElem=InMassiv[0];
			
			if(Len>1)
			for(int i=0;i<Len;i++)
			{
				if(InMassiv[i]>MaxElem)
				MaxElem=InMassiv[i];
			}
		}
		
		return MaxElem;
	}
	
	
	
	public static float GetMinElemFloat(float[] InMassiv)
	{
		// Mirrors GetMaxElemFloat; e.g. [3, 7, 5] gives 3, and an empty array gives 0.
		float MinElem=0;
		int Len=InMassiv.length;

		if(Len>0)
		{
			MinElem=InMassiv[0];
			
			if(Len>1)
			for(int i=0;i<Len;i++)
			{
				if(InMassiv[i]<MinElem)
				{
					MinElem=InMassiv[i];
				}
			}
		}
		
		return MinElem;
	}
	
	
	
	public static Double GetMaxElemDouble(Double[] InMassiv)
	{
		// Same as the float version, with Double comparisons unboxing each element.
		Double MaxElem=0.0;
		int Len=InMassiv.length;

		if(Len>0)
		{
			MaxElem=InMassiv[0];
			
			if(Len>1)
			for(int i=0;i<Len;i++)
			{
				if(InMassiv[i]>MaxElem)
				MaxElem=InMassiv[i];
			}
		}
		
		return MaxElem;
	}
	
	
	
	public static Double GetMinElemDouble(Double[] InMassiv)
	{
		Double MinElem=0.0;
		int Len=InMassiv.length;

		if(Len>0)
		{
			MinElem=InMassiv[0];
			
			if(Len>1)
			for(int i=0;i<Len;i++)
			{
				if(InMassiv[i]<MinElem)
				{
					MinElem=InMassiv[i];
				}
			}
		}
		
		return MinElem;
	}
	
	
	
	public static Boolean AllElementsOfStringMassivAreEqual(String[] StringMassiv)
	{
		// Arrays of 0 or 1 elements count as all equal; otherwise each element is compared to the
		// first with equals, stopping at the first difference.
		Boolean IsEqual=true;
		
		if(StringMassiv.length>1)
		{
			String FirstElem=StringMassiv[0];
			
			for(int i=1;i<StringMassiv.length;i++)
			{
				String iElement=StringMassiv[i];
				
				if(!iElement.equals(FirstElem))
				{
					IsEqual=false;
					break;
				}
			}
		}
		
		return IsEqual;
	}
}
