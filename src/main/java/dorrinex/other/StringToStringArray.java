package dorrinex.other;

public class StringToStringArray 
{
	/**
	 * Strips the first and last characters, then splits on ", ", e.g. "[a, b]" gives {"a", "b"}
	 * and "[]" gives an empty array.
	 */
	public static String[] change(String input)
	{
		String[] array;
		String output = removeFirstAndLastChar(input);
		
		array = output.isEmpty() ? new String[0] : output.split(", ");

		return array;        
	}
	
	private static String removeFirstAndLastChar(String input)
	{
		if(input == null || input.length() == 0 ) 
			return null;
		
	    return (input.substring(1, input.length() - 1));
	}
}
