/*
 * Reports which list positions start a new date group among GoodInfoBean items, caching where the
 * next group starts instead of rescanning on every call. The scan assumes items with equal
 * start_time sit next to each other, and setItems must run before any query. isGroupEdge and
 * isGroupEdgeAlt each keep their own cursor pair, and each answer depends on the previous call, so
 * positions should arrive in scroll order.
 */
package com.brabetia.e_community.utils;

import com.brabetia.e_community.jsonbean.GoodInfoBean;

import java.util.ArrayList;

public class GoodInfoGroupIndex {

    private ArrayList<GoodInfoBean> items;

    
    /**
     * Cursor for isGroupEdge: the previous position asked for, and the index where the next date
     * group begins, -1 until the first scan.
     */
    private int lastPosition = 0;
    private int groupEnd = -1;
    private int lastPositionAlt = 0;
    private int groupEndAlt = 0;

    /**
     * Replaces the list but leaves all four cursor fields as they were.
     */
    public void setItems(ArrayList<GoodInfoBean> list,int fieldCount){
	        this.items = list;
    }
    
    /**
     * Forward steps of up to two rescan from lastPosition, a jump of more than two rescans from
     * position - 1, and a backward move scans down to the start of position's own group. With
     * dates A,A,A,B,B,C: position 0 sets groupEnd to 3 and returns false, 3 returns true, and 4
     * moves groupEnd to 5; jumping instead from 0 to 5 scans from index 4 (B), finds C at 5 and
     * returns true.
     */
    public boolean isGroupEdge(int position) {
    	//如果当前位置是某个日期下的所有商品的第一个元素
    	//就直接返回true
        if (groupEnd == position){
        	lastPosition = position;
            return true;
        }else{
        	//大于等于上一个位置时
            if (position >= lastPosition) {
            	//如果上个位置与当前位置之间的间隔大于2的时候
                if((position - lastPosition) > 2){
                    String lastDate = items.get(position - 1).getStart_time();
                    int size = items.size();
                    for (int index = position - 1; index < size; index++) {
                        if (!lastDate.equals(items.get(index).getStart_time())){
                        	//记录下一个日期的第一个元素在list中的位置
                            groupEnd = index;
                            break;
                        }
                    }
                }else{
                    String lastDate = items.get(lastPosition).getStart_time();
                    int size = items.size();
                    for (int index = lastPosition; index < size; index++) {
                        if (!lastDate.equals(items.get(index).getStart_time())){
                            groupEnd = index;
                            break;
                        }
                    }
                }
            }else if(position < lastPosition) {
                String date = items.get(position).getStart_time();
                // If no earlier item differs, position lies in the first group and groupEnd keeps
                // its old value.
                for (int index = position; index >= 0; index--) {
                    if (!date.equals(items.get(index).getStart_time())) {
                        groupEnd = index + 1;
                        break;
                    }
                }
            }
            lastPosition = position;
            return groupEnd == position;
        }
    }

    /**
     * Same as isGroupEdge without the jump branch; groupEndAlt starts at 0, so a first call with
     * position 0 returns true.
     */
    public boolean isGroupEdgeAlt(int position){
        if (position == groupEndAlt){
            lastPositionAlt = position;
            return true;
        }else{
            if (position >= lastPositionAlt){
                String lastDate = items.get(lastPositionAlt).getStart_time();
                int size = items.size();
                for(int index = lastPositionAlt; index < size; index ++){
                    if (!lastDate.equals(items.get(index).getStart_time())){
                        groupEndAlt = index;
                        break;
                    }
                }
            }else {
                String date = items.get(position).getStart_time();
                for (int index = position; index >= 0; index--) {
                    if (!date.equals(items.get(index).getStart_time())) {
                        groupEndAlt = index + 1;
                        break;
                    }
                }
            }
            lastPositionAlt = position;
            return position == groupEndAlt;
        }
    }

    // 返回第一个与首项日期不同的位置，全部相同时返回0
    public int findGroupSize(){
        // An empty list throws IndexOutOfBoundsException here.
        String date = items.get(0).getStart_time();
        int size = items.size();
        int count;
        for(count = 0; count < size; count++){
            if (!date.equals(items.get(count).getStart_time())){
                return count;
            }
        }
        return 0;
    }

}
