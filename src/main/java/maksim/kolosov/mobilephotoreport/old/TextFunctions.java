/*
 * Small static string helpers that walk a string one character at a time, each taken as a
 * one-length substring, to test for slashes or a given symbol, take the part before a dot, check
 * integer parsing, truncate, or drop a symbol. The methods share no state and don't call one
 * another.
 */
package maksim.kolosov.mobilephotoreport.old;

public class TextFunctions {
	
    // определение, содержит ли строка прямой или обратный слэш
    public static Boolean StringContainsSlash(String phrase) {
        Boolean Answer = false;
        int phraseLength = phrase.length();
        if (phraseLength > 0)
            for (int i = 0; i < phraseLength; i++) {
                // The loop keeps going after a match, so the result only says whether any slash
                // exists; an empty phrase yields false.
                String symb = phrase.substring(i, i + 1);
                if (symb.equals("/") || symb.equals("\\"))
                    Answer = true;
            }
        return Answer;
    }

    // определение, содержит ли строка данный символ
    public static Boolean StringContainsSymbol(String phrase, String symbol) {
        Boolean Answer = false;
        int phraseLength = phrase.length();
        if(phraseLength > 0)
            for(int i = 0; i < phraseLength; i++) {
                String symb = phrase.substring(i, i + 1);
                // Only one-character substrings are compared, so a longer symbol never matches and
                // the method returns false.
                if (symb.equals(symbol))
                    Answer = true;
            }
        return Answer;
	}
	
    // выделение целой части числа, представленного в виде строки
    @SuppressWarnings("unused")
	private String EntirePartOfStringDigit(String StringDigit)
    {
        String WholePartOfStringDigit = StringDigit;
        int StringDigitLength = StringDigit.length();
        if(StringDigitLength > 0)
        {
            int Point = 0;
            boolean PointExists = false;
            for(int i = 0; i < StringDigitLength; i++)
            {
                String symbol = StringDigit.substring(i, i+1);
                if(symbol.equals("."))
                {
                    // A later dot overwrites the position, so the last dot wins: "12.3.4" gives
                    // "12.3".
                    Point = i;
                    PointExists = true;
                }
            }
            if(PointExists) WholePartOfStringDigit = StringDigit.substring(0, Point);
        }
        return WholePartOfStringDigit;
    }

    // проверка, является ли строка целым числом
    public static Boolean TryParseFromStringToInt(String number) {
        Boolean Answer = true;
        try {
            // An empty string, a decimal, or a value outside the int range throws here and gives
            // false.
            Integer.parseInt(number);
        } catch (Exception e) {
            Answer = false;
        }
        return Answer;
    }

    // сокращение длины строки, если нужно
    public static String ShortenString(String phrase, int numberOfStartSymbols) {
        String Answer = phrase;
        int phraseLength = phrase.length();
        // A count of zero or less returns "", and a count at or above the length returns the
        // phrase whole: "photo", 3 gives "pho".
        if (numberOfStartSymbols > 0) {
            if (numberOfStartSymbols < phraseLength)
                Answer = Answer.substring(0, numberOfStartSymbols);
        } else
            Answer = "";
        return Answer;
    }

    // удаление всех данных символов из строки
    public static String DeleteSymbolFromString(String symbol, String phrase)
    {
        String Answer = "";
        int phraseLength = phrase.length();
        for(int i = 0; i < phraseLength; i++)
        {
            String symb = phrase.substring(i, i+1);
            // As above, a symbol longer than one character never matches, so the phrase comes back
            // unchanged.
            if(!symb.equals(symbol)) Answer+=symb;
        }
        return Answer;
    }

}
