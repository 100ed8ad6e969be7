package com.brilavel.dealer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.printer.thermal.ThermalPrinter;

import org.apache.commons.codec.binary.Base64;

/**
 * Every receipt line is drawn into a 325-pixel-wide bitmap and sent with printBitmap, so text,
 * logo and separators all print the same way.
 */
public class ReceiptRenderer {

	public ReceiptRenderer() {
	
	}

	/**
	 * Recycles bitmapOrg unless it is itself the result (a source already of the new size), so the
	 * caller must not draw or read it afterwards. Example: a 128x128 source scaled to 64x64 gives
	 * factors 0.5 and 0.5.
	 */
	public Bitmap scaleBitmap(Bitmap bitmapOrg, int newWidth, int newHeight)
	{
		int width = bitmapOrg.getWidth();
		int height = bitmapOrg.getHeight();
		
		float scaleWidth = (float) newWidth / width;
		float scaleHeight = (float) newHeight / height;
		
		//Create matrix for the manipulation
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		

		//Recreate resized bitmap
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, matrix, false);
		if (resizedBitmap != bitmapOrg) {
			bitmapOrg.recycle();
		}
		
		return resizedBitmap;
	}

	/**
	 * Returns true only when the printer opened, reported paper and the last separator's result
	 * was not negative. Any exception, including a malformed names/values pair, yields false. The
	 * printer is closed again on every path.
	 */
	public boolean printDocument(String base64Logo,
			String payerName, String date, String phoneNumber, String values,
			String names, String previousBill, String distName,
			String distNumber) {
		
		boolean isOK = true;
		ThermalPrinter tp = null;
		
		try {
            //Load Printer object
            tp = new ThermalPrinter();
            
            //Opens the device.
            int openRetValue = tp.open();
            if(openRetValue == 0)
            {
            	//check paper
            	int iQueryState = tp.queryState();
            	if (iQueryState == -1)	//status error
            	{
            		tp.close();
            		return false;
            	}
            	else if (iQueryState == 1) 		//no paper
            	{
            		tp.close();
            		return false;
            	}
            	else if(iQueryState == 0)		//OK
            	{
            		int printRetValue = 0;

            		//Print logo
            		byte[] decodedString = Base64.decodeBase64(base64Logo.getBytes());
            		Bitmap logo = BitmapFactory.decodeByteArray(decodedString, 0,decodedString.length);

            		renderImageLine (tp, logo, 64, 64);
            		tp.setBold(1);
            		tp.setLineSpacing(5);
               		
            		renderTextLine (tp, "سند القبض من الموزع                             ");
            		renderTextLine (tp, "اسم الدافع                                               ");
            		renderTextLine (tp, payerName);
            		printRetValue = renderSeparator (tp);

            		renderTextLine (tp, "التاريخ                               " + date);
            		renderTextLine (tp, "رقم الهاتف                      " + phoneNumber);
            		printRetValue = renderSeparator (tp);
            		renderTextLine (tp, "الفواتير                                                    ");
            		renderTextLine (tp, "رقم الفاتورة                  القيمة                ");

            		// names and values are parallel '#'-separated lists walked in step: nameStart
            		// indexes names and valueStart indexes values. Example: names "A#B" with values
            		// "10#20" prints a row for A/10, then B/20.
            		int valueStart = 0; int nameStart=0;
            		if (names != null && names.length() > 0) {
            			while (valueStart != -1) {
            				if (names.indexOf("#", nameStart) != -1) {
            					// values must hold at least as many '#' as names; otherwise valueEnd is
            					// -1, substring throws and the print ends with false.
            					int valueEnd = values.indexOf("#", valueStart);
            					int nameEnd = names.indexOf("#", nameStart);

            					String text = "                      " + names.substring(nameStart, nameEnd);
            					text += "                  ";
            					text += values.substring(valueStart, valueEnd);

            					renderTextLine (tp, text);

            					valueStart = valueEnd + 1;
            					nameStart = nameEnd + 1;
            				} else {
            					// The last entry has no trailing '#', so the rest of each string
            					// is taken. A trailing '#' in names yields a final empty row.
            					String text = "                      " + names.substring(nameStart, names.length());
            					text += "                     ";
            					text += values.substring(valueStart, values.length());

            					renderTextLine (tp, text);

            					valueStart = -1;
            				}
            			}
            		}

            		renderTextLine (tp, "أغورات سابقة مدورة                             ");
            		renderTextLine (tp, "                                                       " + previousBill); 

            		printRetValue = renderSeparator (tp);

            		renderTextLine (tp, "يرجى الاحتفاظ بالسند اثباتاً للدفع         ");
            		renderTextLine (tp, "اسم الموزع                                            ");
            		renderTextLine (tp, distName);
            		renderTextLine (tp, "رقم الموزع                                            ");
            		renderTextLine (tp, distNumber);
            		renderTextLine (tp, "توقيع وختم الموزع                               ");

            		printRetValue = renderSeparator (tp);

            		tp.feed(30);

            		if(printRetValue < 0)	//Error
            		{
            			isOK = false;
            		}
            	}
            }
            else
            {
            	isOK = false;
            }

            tp.close();
		}
		catch (Exception e) {
			if (tp != null) {
				tp.close();
			}
			isOK = false;
		}
		
		return isOK;
	}

	public int renderTextLine (ThermalPrinter tp, String text) {
		int height = 30;
		int width = 325;
		
		//bitmap
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(bitmap);
		
		//paint
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(20);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		
		//Draw background
		cv.drawPaint(paint);
		
		//Draw section
		Rect bounds = new Rect();
		paint.setColor(Color.BLACK);
		paint.getTextBounds(text, 0, text.length(), bounds);
		// Using the text's bounds height as the baseline puts the top of the tallest glyph near y
		// 0; descenders may go below it.
		cv.drawText(text, 0, bounds.height(), paint);
		
		return tp.printBitmap(bitmap,width,height);
	}
	
	/**
	 * Draws the logo at the right edge and "Original" at the left. The logo is recycled inside
	 * scaleBitmap.
	 */
	public int renderImageLine (ThermalPrinter tp, Bitmap logo, int logoWidth, int logoHeight) {
		int width = 325;
		
		//bitmap
		Bitmap bitmap = Bitmap.createBitmap(width, logoHeight, Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(bitmap);
		
		//paint
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		
		//Draw background
		cv.drawPaint(paint);
		
		//Draw section
		Bitmap scaledBitmap = scaleBitmap (logo, logoWidth, logoHeight);
		// Right-aligns the logo: with logoWidth 64 it starts at x 325 - 64 = 261.
		cv.drawBitmap(scaledBitmap, width-logoWidth, 0, paint);
		
		Rect bounds = new Rect();
		paint.setColor(Color.BLACK);
		paint.setTextSize(20);
		String text = "Original";
		paint.getTextBounds(text, 0, text.length(), bounds);
		cv.drawText(text, 0, bounds.height(), paint);
		
		return tp.printBitmap(bitmap,width,logoHeight);
	}
	
	/**
	 * drawPaint with a black paint fills the whole 325x3 bitmap, giving a solid 3-pixel rule.
	 */
	public int renderSeparator (ThermalPrinter tp) {
		int height = 3;
		int width = 325;
		
		//bitmap
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(bitmap);
		
		//paint
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(3);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		
		//Draw background
		cv.drawPaint(paint);
		
		return tp.printBitmap(bitmap,width,height);
	}
}
