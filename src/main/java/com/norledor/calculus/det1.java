package com.norledor.calculus;

class det1
{
	/**
	 * Cofactor expansion along the first row, so the running time grows factorially with size.
	 * Sizes 1 and 2 are solved directly.
	 */
	double determinant(double[][] matrix, int size)
	{

		 double determinant=0;
		 double sign=0;
		 int i,j,k;
		 double[][] tempMatrix = new double[size][size];
		 
		 if(size==1)
		 {
			 determinant = matrix[0][0];
		 }
		 else if(size==2)
		 {
			 determinant = matrix[0][0]*matrix[1][1] -
						   matrix[0][1]*matrix[1][0];
		 }
		 else
		 {
			 //initialize determinant
			 determinant=0;
			 
			 //go along the first row of the matrix, which is the same as
			 //any other row
			 for(i=0;i<size;i++)
			 {
				 //to adjust for the sign changes
				 sign = Math.pow(-1,i);
				 
				 //fill the temp array with the minor of the current element
				 for(j=1;j<size;j++)
				 {
					 k=0;
					 for(int h=0;h<size;h++)
					 {
						 if(h != i)
						 {
							 // The minor is built in the top-left (size-1)x(size-1) corner of
							 // tempMatrix. The recursive call reads only that corner.
							 tempMatrix[j-1][k]=matrix[j][h];
							 k++;
						 }
					 }
				 }
				 
				 //add the term to the total sum
				 determinant += sign*matrix[0][i]*determinant(tempMatrix,size-1);
			 }
		 } //end if structure
		 
		 return determinant;
	} //end determinant method
}
