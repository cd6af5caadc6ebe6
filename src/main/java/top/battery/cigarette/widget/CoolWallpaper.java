package top.battery.cigarette.widget;

import android.service.wallpaper.WallpaperService;

public class CoolWallpaper extends WallpaperService{
    
    double angle;
 
    public void onCreate(){
        super.onCreate();
    }
 
    
 
    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine(this);
    }
 
    public void onDestroy(){
        super.onDestroy();
    }
    
    

}
