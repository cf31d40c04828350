/*
 * Measures how much of a ScratchView's mask bitmap has been scratched away. It counts pixels whose
 * value is exactly 0 and turns the count into a percentage of the view's area. On any scratch it
 * calls onStart, and above 30 percent it marks the view finished, calls onReset and requests a
 * redraw. The mask bitmap must be at least as large as the view, since getPixels reads a full
 * width by height block from it.
 */
package com.brabetia.e_community.view;

import android.graphics.Bitmap;

class ScratchCoverageCheck implements Runnable {
    private int[] pixels;
    final ScratchView scratchView;

    ScratchCoverageCheck(ScratchView sv) {
        scratchView = sv;
    }

    @Override
    public void run(){
        // Re-checking finished while holding the path lock means onReset fires at most
        // once among runs that share this lock.
        synchronized(scratchView.path){
            if(!(scratchView.finished) ){
                int w = scratchView.getWidth();
                int h = scratchView.getHeight();

                // The area is kept as a float so the percentage below uses float division.
                float allCoordiNum = w * h;

                Bitmap b = scratchView.maskBitmap;
                pixels = new int[w*h];
                b.getPixels(pixels,0,w,0,0,w,h);

                // count fully transparent (scratched) pixels
                float transparentCount = 0.0f;
                for (int i = 0; i< w; i++){
                    for ( int k = 0;k<h; k++){
                        int index = i + (k * w);
                        // Only a pixel that is exactly 0 counts, meaning all four ARGB channels
                        // are zero; a partly transparent pixel is not counted.
                        if ( pixels[index] == 0 ){
                            transparentCount +=1;
                        }
                    }
                }

                if ( transparentCount > 0 && allCoordiNum > 0 ){
                    // An example on a 100 by 100 view: 3100 zero pixels gives (3100 × 100) / 10000
                    // = 31, which is above 30, so the view finishes; 3000 gives 30, which does
                    // not.
                    int percent = (int)( (transparentCount *100) / allCoordiNum );
                    if ( scratchView.finishListener != null ){
                        scratchView.finishListener.onStart();
                    }
                    if ( percent > 30 ){
                        scratchView.finished = true;
                        if (scratchView.finishListener != null){
                            scratchView.finishListener.onReset();
                        }
                        // postInvalidate is used because it can be called from any thread, while
                        // this runnable may run off the UI thread.
                        scratchView.postInvalidate();
                    }
                }
            }
        }
    }
}
