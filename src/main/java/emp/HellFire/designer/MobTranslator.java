/*
 * Parses each file into a DesignedMob with Gson and converts it in list order, stopping at the
 * first failure.
 */
package emp.HellFire.designer;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class MobTranslator
{
	public static boolean translateDesignedMobs(List<File> mobs)
	{
		Gson gson = new Gson();
		for(File f : mobs)
		{
			FileInputStream fileStream = null;
			InputStreamReader ism = null;
			BufferedReader reader = null;
			try
			{
				fileStream = new FileInputStream(f);
				ism = new InputStreamReader(fileStream);
				reader = new BufferedReader(ism);
				// Only the first line is read, so each mob's JSON must sit on a single line.
				String json = reader.readLine();
				DesignedMob mob = gson.fromJson(json, DesignedMob.class);
				// A true result from toCustomMob is treated here as a failure.
				if(mob.toCustomMob())
					throw new Exception();
			}
			catch(Throwable tr)
			{
				// Any error returns false at once, so the files after it are not processed, while
				// mobs converted before it stay converted.
				return false;
			}
			finally
			{
				try
				{
					if(fileStream != null)
						fileStream.close();
					if(ism != null)
						ism.close();
					if(reader != null)
						reader.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		
		return true;
	}
}
