package es.privivan.managers.workflow.common;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.jboss.logging.Logger;

/**
 * Clase para tratar con fechas de forma generica
 * 
 */

public class DateUtils {

	/**
	 * Each SimpleDateFormat below is shared static state. That class is not thread-safe, so the
	 * helpers that use them are synchronized.
	 */
	private static Logger logger = Logger.getLogger(DateUtils.class);

	private static SimpleDateFormat standardFormat = new SimpleDateFormat("dd/MM/yyyy");

	private static SimpleDateFormat standardDateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	private static SimpleDateFormat compactFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	
	private static SimpleDateFormat dayCompactFormat = new SimpleDateFormat("ddHHmmss");
	
	/**
	 * The "XXX" pattern writes and reads an ISO offset such as "+01:00", or "Z" for UTC.
	 */
	private static SimpleDateFormat xmlFormat= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
	
	private static SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");

	private static SimpleDateFormat monthFormat = new SimpleDateFormat("MM");

	private static SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

	/**
	 * The Spanish locale gives the Spanish month name, for example "05 de marzo de 2024".
	 */
	private static SimpleDateFormat esESFormat = new SimpleDateFormat("dd 'de' MMMM 'de' yyyy", new Locale("es", "ES"));
	
	/**
	 * A null entry in the array makes the formatter throw.
	 */
	public static String[] getFormatDates(Date[] date){
		String[] result = new String[date.length];
		for(int i=0;i<date.length;i++){
			result[i] = getFormatDate(date[i]);
		}
		return result;
	}

	public static String[] getFormatDatesTimes(Date[] date){
		String[] result = new String[date.length];
		for(int i=0;i<date.length;i++){
			result[i] = getFormatDateTime(date[i]);
		}
		return result;
	}
	
	/**
	 * Devuelve una fecha dado un objeto Date
	 * 
	 * @param date
	 *            Fecha que se desea formatear
	 * @return La fecha en formato String
	 */
	public static synchronized String getFormatDate(Date date) {
		return standardFormat.format(date);
	}

	/**
	 * Devuelve una fecha y hora dado un objeto Date
	 * 
	 * @param date
	 *            Fecha que se desea formatear
	 * @return La fecha y hora en formato String
	 */
	public static synchronized String getFormatDateTime(Date date) {
		return standardDateTimeFormat.format(date);
	}

	/**
	 * Devuelve una fecha dado un objeto Date en un formato compacto
	 * 
	 * @param date
	 *            Fecha que se desea formatear
	 * @return La fecha en formato compacto
	 */
	public static synchronized String getCompactFormatDate(Date date) {
		return compactFormat.format(date);
	}

	/**
	 * Devuelve una fecha dado un objeto Date en un formato compacto solo con el
	 * dia
	 * 
	 * @param date
	 *            Fecha que se desea formatear
	 * @return La fecha en formato compacto
	 */
	public static synchronized String getDayCompactFormatDate(Date date) {
		return dayCompactFormat.format(date);
	}

	/**
	 * Devuelve un objeto Date dado un String con la fecha en formato compacto
	 * 
	 * @param date
	 *            Fecha en formato compacto
	 * @return Objeto date correspondiente a la fecha dada o null si no logra
	 *         parsear la cadena
	 */
	public static synchronized Date getDateFromCompactFormat(String date) {
		Date result = null;
		try {
			result = compactFormat.parse(date);
		} catch (ParseException e) {
			logger.error("Error parseando fecha: " + date);
			logger.error("  |---- " + e.getMessage());
		}
	
		return result;
	}

	
	
	
	/**
	 * Formatea una fecha en un string en el formato estandar para XML
	 * 
	 * @param date
	 *            Objeto Date que se desea formatear
	 * @return String que contiene la fecha formateada
	 */
	public static synchronized String getXMLFormatDate(Date date) {
		return xmlFormat.format(date);
	}

	/**
	 * Formatea una fecha en un string en el formato espanol
	 * 
	 * @param date
	 *            Objeto Date que se desea formatear
	 * @return String que contiene la fecha formateada
	 */
	public static synchronized String getESFormatDate(Date date) {
		return esESFormat.format(date);
	}

	/**
	 * Devuelve una objeto Date dado un String que contiene la fecha en formato
	 * XML
	 * 
	 * @param date
	 *            Fecha en formato XML
	 * @return Objeto date correspondiente a la fecha dada
	 */
	public static synchronized Date getDateFromXMLFormat(String date) {
		Date result = null;
		try {
			 
			// An empty string is not parsed and yields null, like a null input.
			if (date!=null && !date.isEmpty()) 
				result = xmlFormat.parse(date);
			
		} catch (ParseException e) {
			logger.error("Error parseando fecha: " + date);
			logger.error("  |---- " + e.getMessage());
			logger.error("  |---- Intento con DateFormat.....");
			try {
				// Fallback with the platform default locale's date style; if it also fails, the
				// result stays null.
				DateFormat df = DateFormat.getDateInstance();
				result = df.parse(date);
				logger.error("  |---- Parseo correcto con DateFormat.....");
			} catch (ParseException e2) {
				logger.error("Error parseando fecha con DateFormat: " + date);
				logger.error("  |---- " + e2.getMessage());

			}
			logger.error("  |---- " + e.getMessage());

		}

		return result;
	}

	/**
	 * Devuelve una objeto Date dado un String que contiene la fecha en el
	 * formato estandar dd/MM/yyyy
	 * 
	 * @param date
	 *            Fecha en formato estandar
	 * @return Objeto date correspondiente a la fecha dada o null si no logra
	 *         parsear la cadena
	 */
	public static synchronized Date getDate(String date) {
		Date result = null;
		try {
			if (date!=null && !date.isEmpty()) 
				result = standardFormat.parse(date);
		} catch (ParseException e) {
			logger.error("Error parseando fecha: " + date);
			logger.error("  |---- " + e.getMessage());
			result = null;
		}

		return result;

	}

	
	/**
	 * Devuelve una objeto Date dado un String que contiene la fecha en el
	 * formato estandar dd/MM/yyyy HH:mm:ss
	 * 
	 * @param date
	 *            Fecha en formato estandar
	 * @return Objeto date correspondiente a la fecha dada o null si no logra
	 *         parsear la cadena
	 */
	public static synchronized Date getDateTime(String date) {
		Date result = null;
		try {
			if (date!=null && !date.isEmpty()) 
				result = standardDateTimeFormat.parse(date);
		} catch (ParseException e) {
			logger.error("Error parseando fecha: " + date);
			logger.error("  |---- " + e.getMessage());
			result = null;
		}

		return result;

	}

	/**
	 * Devuelve un array de Strings que contiene la fecha dada: en el primero se
	 * devuelve el año, en el segundo el mes y en el tercero el dia
	 * 
	 * @param date
	 *            Fecha en formato Date
	 * @return Array de Strings con el año, mes y dia correspondiente a esa
	 *         fecha.
	 */
	public static synchronized String[] getDate(Date date) {
		String[] result = new String[3];
		result[0] = yearFormat.format(date);
		result[1] = monthFormat.format(date);
		result[2] = dayFormat.format(date);

		return result;
	}

	/**
	 * Devuelve un array de Strings que contiene la fecha actual: en el primero se
	 * devuelve el año, en el segundo el mes y en el tercero el dia
	 * 
	 * @return Array de Strings con el año, mes y dia correspondiente a la fecha
	 *         actual
	 */
	public static String[] getDate() {
		return getDate(new Date());
	}

	/**
	 * Devuelve el numero de dias entre dos fechas. Si la primera fecha es menor
	 * que la segunda el valor es positivo y si es mayor el numero de dias es
	 * negativo.
	 * 
	 * @param before
	 *            - Fecha anterior
	 * @param after
	 *            - Fecha posterior
	 * @return Numero de dias que hay entre las dos, multiplicado por el signo
	 *         correspondiente (positivo si before<after, negativo en otro caso)
	 */
	public static int getDays(Calendar before, Calendar after) {
		// For dates in the same year the difference of day-of-year numbers is the answer. Example:
		// 10 Jan to 5 Feb gives 36 - 10 = 26.
		int tot = after.get(Calendar.DAY_OF_YEAR) - before.get(Calendar.DAY_OF_YEAR);
		int y1 = before.get(Calendar.YEAR);
		int y2 = after.get(Calendar.YEAR);
		int sign = 1;
		Calendar cal = null;

		// Dos fechas del mismo año
		if (y1 == y2)
			return tot;

		// Primero ponemos siempre la más antigua a la izquierda
		if (y1 > y2) {
			int tmp = y2;
			y2 = y1;
			y1 = tmp;
			cal = (Calendar) after.clone();
			sign = -1;
		} else {
			cal = (Calendar) before.clone();
		}

		for (int i = 0; i < (y2 - y1); i++) {
			// Each pass adds the length of the year it stands in, then advances a year. The first
			// length added is that of y1 itself.
			tot += sign * cal.getActualMaximum(Calendar.DAY_OF_YEAR);
			cal.add(Calendar.YEAR, 1);
		}

		return tot;
	}


	public static XMLGregorianCalendar date2GregorianCalendar(Date date) {
	    GregorianCalendar gregorianCalendar = new GregorianCalendar();
	    gregorianCalendar.setTime(date);
	    XMLGregorianCalendar xmlGregorianCalendar = null;
	    try {
	        // On configuration failure the trace is printed and null is returned.
	        xmlGregorianCalendar = DatatypeFactory.newInstance().newXMLGregorianCalendar(gregorianCalendar);
	    } catch (DatatypeConfigurationException e) {
	        e.printStackTrace();
	    }
	 
	    return xmlGregorianCalendar;
	}
	
	public static Date gregorianCalendar2Date(XMLGregorianCalendar xgc) {
		if (xgc==null)
			return null;
		
		return xgc.toGregorianCalendar().getTime();
	}

	public static void test(Date date) {
		
	    XMLGregorianCalendar xgc = date2GregorianCalendar(date);
	    System.out.println(xgc);
	    
	    Date date2 = xgc.toGregorianCalendar().getTime();
	    System.out.println(date2);
	}
	
	public static void main(String[] args) throws DatatypeConfigurationException {
		test(new Date());
	}

	/**
	 * Midnight of the given day, with the milliseconds reset too.
	 */
	public static Date getDateFirstTime(Date d) {
		GregorianCalendar c = new GregorianCalendar();
		c.setTime(d);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		
		return c.getTime();
	}

	/**
	 * Milliseconds keep their input value.
	 */
	public static Date getDateLastTime(Date d) {
		GregorianCalendar c = new GregorianCalendar();
		c.setTime(d);
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);
		return c.getTime();
	}
	
	public static Date addMinutesToDate(Date d, int minutos) {
		GregorianCalendar c = new GregorianCalendar();
		c.setTime(d);
		
		c.add(Calendar.MINUTE, minutos);
		return c.getTime();
	}
	
	/**
	 * Midnight of 1 January of the current year.
	 */
	public static Date getStartYearDate () {
		 Date today = new Date();
		 Calendar cal = Calendar.getInstance();
		 cal.setTime(getDateFirstTime(today));
		 cal.set(Calendar.MONTH, Calendar.JANUARY);	//first day of the year 
		 cal.set(Calendar.DAY_OF_MONTH, 1);	//first day of the year 
		 return cal.getTime();
	}

	public static Date getEndYearDate () {
		 Date today = new Date();
		 Calendar cal = Calendar.getInstance();
		 cal.setTime(getDateLastTime(today));
		 cal.set(Calendar.MONTH, Calendar.DECEMBER);	//last day of the year 
		 cal.set(Calendar.DAY_OF_MONTH, 31);	//last day of the year 
		 return cal.getTime();
	}

	public static Date substractDaysToDate(Date d, int numDias) {
		GregorianCalendar c = new GregorianCalendar();
		c.setTime(d);
		
		// A negative numDias moves the date forward.
		c.add(Calendar.DATE, -1 * numDias); //substract	
		return c.getTime();
	}

	public static Date substractMonthsToDate(Date d, int numMeses) {
		GregorianCalendar c = new GregorianCalendar();
		c.setTime(d);
		
		c.add(Calendar.MONTH, -1 * numMeses); //substract	
		return c.getTime();
	}
	
	/**
	 * Método que toma como parámetro una fecha y devuelve el tiempo transcurrido desde entonces hasta ahora
	 * @param time
	 * @return
	 */
	public static String tiempoTranscurridoDesde(Date time) {
		return tiempoTranscurridoDesde(Long.valueOf(time.getTime()));
	}
	
	/**
	 * The hours are not wrapped into days, so 26 hours prints as "26h:...". A time in the future
	 * gives negative parts.
	 */
	public static String tiempoTranscurridoDesde(Long time) {
		long actual = System.currentTimeMillis();
		long total = actual - time;
		long horas = total / (1000 * 60 * 60);
		long minutos = (total % (1000 * 60 * 60)) / (1000 * 60);
		long segundos = ((total % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
		long milisegundos = ((total % (1000 * 60 * 60)) % (1000 * 60)) % 1000;
		return horas + "h:" + minutos + "m:" + segundos + "s:" + milisegundos + "ms";
	}
	
}
